/*
 * Stand-in for a renamed Lottie internal (the real library has no such class under this name):
 * only the members this app names.
 */
package player;

public final class PropertyKeys {
    public static final Integer COLOR = 1;
    public static final Object COLOR_FILTER = new Object();

    private PropertyKeys() {
    }
}
