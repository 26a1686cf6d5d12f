/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package core;

public abstract class Observable<T> {
    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(Observer<? super T> observer);
}
