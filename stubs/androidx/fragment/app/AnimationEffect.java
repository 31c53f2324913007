// Stands in for a fragment animation effect, which knows its animation info.
package androidx.fragment.app;

public class AnimationEffect {
    public final AnimationInfo animationInfo;

    public AnimationEffect(AnimationInfo animationInfo) { this.animationInfo = animationInfo; }
}
