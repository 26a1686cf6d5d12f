/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package model;

import java.util.List;

import keyframe.BaseKeyframeAnimation;

public class StrokeData {
    public String name;
    public boolean hidden;
    public int capType;
    public int joinType;
    public float miterLimit;
    public Object opacity;
    public Object width;
    public List<?> dashPattern;
    public Object dashOffset;
    public AnimatableValue<Integer, BaseKeyframeAnimation<Integer, Integer>> color;
}
