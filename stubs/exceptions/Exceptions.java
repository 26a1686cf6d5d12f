/*
 * Stand-in for RxJava 3 under the short names that the app's code calls (the real jar has no such
 * classes): only the members it uses, handing the work on to real RxJava 3 and RxAndroid.
 */
package exceptions;

public final class Exceptions {
    private Exceptions() {
    }

    public static void throwIfFatal(Throwable t) {
        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(t);
    }
}
