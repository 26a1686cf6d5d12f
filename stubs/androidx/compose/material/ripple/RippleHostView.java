/*
 * Stand-in for a Compose or ConstraintLayout internal (not in this build): only the members this
 * app names.
 */
package androidx.compose.material.ripple;

public class RippleHostView {
    public static void a(RippleHostView view) {
    }
}
