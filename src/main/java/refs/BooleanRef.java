/*
 * Mutable box holding one boolean, false until set.
 */
package refs;

public class BooleanRef {
    public boolean element;
}
