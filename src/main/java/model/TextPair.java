/*
 * Two strings plus a boolean flag, all final and stored as passed in.
 */
package model;

public class TextPair {
    public final String first;
    public final String second;
    public final boolean flag;

    public TextPair(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}
