/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to real RxJava 3 through core.Scheduler.
 */
package operators;

import core.Observable;
import core.Observer;
import core.Scheduler;

/** Subscribes to its source on the given scheduler. */
public final class ObservableSubscribeOn<T> extends Observable<T> {
    public final Observable<T> source;
    public final Scheduler scheduler;

    public ObservableSubscribeOn(Observable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        scheduler.scheduleDirect(() -> source.subscribe(observer));
    }
}
