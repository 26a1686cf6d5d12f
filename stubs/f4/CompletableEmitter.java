/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package f4;

/** Signals that a completable source has finished. */
public interface CompletableEmitter {
    void onComplete();

    void onError(Throwable t);

    boolean isDisposed();
}
