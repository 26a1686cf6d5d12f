/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package core;

import disposables.Disposable;

public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();
}
