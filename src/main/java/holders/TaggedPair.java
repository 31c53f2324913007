/*
 * An immutable triple made of an int tag and two Object values.
 */
package holders;

public class TaggedPair {
  public final int tag;
  public final Object first;
  public final Object second;

  public TaggedPair(int tag, Object first, Object second) {
    this.tag = tag;
    this.first = first;
    this.second = second;
  }
}
