/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package model;

import keyframe.BaseKeyframeAnimation;

public class TrimPathData {
    public boolean hidden;
    public int type;
    public AnimatableValue<Float, BaseKeyframeAnimation<?, Float>> start;
    public AnimatableValue<Float, BaseKeyframeAnimation<?, Float>> end;
    public AnimatableValue<Float, BaseKeyframeAnimation<?, Float>> offset;
}
