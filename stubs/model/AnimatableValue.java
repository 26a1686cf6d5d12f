/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package model;

import keyframe.BaseKeyframeAnimation;

/** A model value that makes its animation. */
public class AnimatableValue<A, T extends BaseKeyframeAnimation<?, A>> {
    private final T animation;

    public AnimatableValue(T animation) {
        this.animation = animation;
    }

    public T createAnimation() {
        return animation;
    }
}
