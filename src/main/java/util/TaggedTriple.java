package util;

// Three values and a tag: 17 an input-content holder, 18 a person name.
public class TaggedTriple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int tag;

    /**
     * Fields are stored untyped and as given. The tag alone says what they hold.
     */
    public TaggedTriple(Object first, Object second, Object third, int tag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.tag = tag;
    }
}
