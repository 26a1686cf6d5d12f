/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package reactive.results;

import io.reactivex.rxjava3.disposables.Disposable;
import reactive.emitters.Emitter;

/** Keeps the value it is given. */
public final class ResultEmitter implements Emitter<Disposable> {
    public Disposable result;

    @Override
    public void onNext(Disposable value) {
        result = value;
    }
}
