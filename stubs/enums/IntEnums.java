/*
 * Stand-in for Kotlin runtime helpers under the short names that the app's code calls (the real jar
 * has no such classes): only the members it uses.
 */
package enums;

public final class IntEnums {
    private IntEnums() {
    }

    /** The values 1 to count of an enum kept as ints. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
