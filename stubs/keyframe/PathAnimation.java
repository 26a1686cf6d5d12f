/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package keyframe;

import android.graphics.Path;

import java.util.List;

import content.ShapeModifier;

public class PathAnimation extends BaseKeyframeAnimation<Object, Path> {
    public List<ShapeModifier> shapeModifiers;
}
