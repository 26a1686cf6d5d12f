/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package model;

import android.graphics.Path;

import keyframe.PathAnimation;

public class FillData {
    public boolean hidden;
    public AnimatableValue<Path, PathAnimation> shape;
}
