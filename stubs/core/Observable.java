/*
 * Stand-in for RxJava 3 under the short names that the app's code calls (the real jar has no such
 * classes): only the members it uses, handing the work on to real RxJava 3 and RxAndroid.
 */
package core;

public abstract class Observable<T> {
    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(Observer<? super T> observer);
}
