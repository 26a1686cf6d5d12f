/*
 * Stand-in for Kotlin runtime helpers under the short names that the app's code calls (the real jar
 * has no such classes): only the members it uses.
 */
package checks;

public final class NullChecks {
    private NullChecks() {
    }

    public static String parameterMessage(String name) {
        return "Parameter specified as non-null is null: " + name;
    }

    /** Drops the stack frames above the first call from outside the given class. */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}
