/*
 * A bookmark: a URL and its title.
 */
package barcode;

public class UrlBookmarkParcel {
    public final String title;
    public final String url;

    public UrlBookmarkParcel(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
