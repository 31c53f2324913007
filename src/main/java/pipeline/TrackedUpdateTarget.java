/*
 * UpdateTarget subclass that adds nothing and only passes the owner up.
 */
package pipeline;

public class TrackedUpdateTarget extends UpdateTarget {
    public TrackedUpdateTarget(UpdateOwner owner) { super(owner); }
}
