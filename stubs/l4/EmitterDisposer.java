/*
 * Stand-in for RxJava 3 under the short names that the app's code calls (the real jar has no such
 * classes): only the members it uses, handing the work on to real RxJava 3 and RxAndroid.
 */
package l4;

import disposables.Disposable;

public final class EmitterDisposer {
    private EmitterDisposer() {
    }

    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }
}
