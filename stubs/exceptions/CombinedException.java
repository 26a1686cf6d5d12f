/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package exceptions;

public class CombinedException extends RuntimeException {
    public CombinedException(String message) {
        super(message);
    }
}
