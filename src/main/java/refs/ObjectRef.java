/*
 * Mutable box holding one object reference, null until set.
 */
package refs;

public class ObjectRef {
    public Object element;
}
