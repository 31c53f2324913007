/*
 * Holds a fixed tag and flag next to a value that can be set later.
 */
package holder;

public class TaggedHolder {
    public final int tag;
    public final boolean flag;
    public Object value;

    public TaggedHolder(int tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }
}
