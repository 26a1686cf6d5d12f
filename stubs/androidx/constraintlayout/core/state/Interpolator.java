/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.constraintlayout.core.state;

public interface Interpolator {
    float getInterpolation(float v);
}
