/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package keyframe;

public class ColorKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public Object getCurrentKeyframe() {
        return null;
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        return 0f;
    }

    public int getIntValue(Object keyframe, float progress) {
        Integer color = getValue();
        return color == null ? 0 : color;
    }
}
