/*
 * Holds one flag, hdr; StreamRequest carries one per request.
 */
package media;

public class ColorRange {
    public final boolean hdr;

    public ColorRange(boolean hdr) { this.hdr = hdr; }
}
