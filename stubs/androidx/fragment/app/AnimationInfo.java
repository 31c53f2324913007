// Stands in for the animation info of a fragment effect, which knows its operation.
package androidx.fragment.app;

public class AnimationInfo {
    public final Operation operation;

    public AnimationInfo(Operation operation) { this.operation = operation; }
}
