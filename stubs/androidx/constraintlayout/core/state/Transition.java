/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.constraintlayout.core.state;

public class Transition {
    /** The default easing: the progress as it is. */
    public static float e(float v) {
        return v;
    }
}
