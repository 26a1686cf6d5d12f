/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package l4;

import io.reactivex.rxjava3.disposables.Disposable;

public final class EmitterDisposer {
    private EmitterDisposer() {
    }

    public static void dispose(Disposable disposable) {
        disposable.dispose();
    }
}
