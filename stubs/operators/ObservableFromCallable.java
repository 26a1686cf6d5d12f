/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import k4.CompletableSource;
import t4.RxEmitters;

/** Runs a completable source for each observer: the observer sees its completion or its error. */
public final class ObservableFromCallable<T> extends Observable<T> {
    public final CompletableSource source;

    public ObservableFromCallable(CompletableSource source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        RxEmitters.CompletionEmitter emitter = new RxEmitters.CompletionEmitter(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable t) {
            emitter.onError(t);
        }
    }
}
