/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static int verifyPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
