/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package player;

public class AnimatedDrawable {
    public void invalidateSelf() {
    }
}
