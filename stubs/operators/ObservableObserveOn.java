/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to a real RxJava 3 scheduler
 * worker.
 */
package operators;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObservableObserveOn {
    private ObservableObserveOn() {
    }

    /** Delivers every signal to the downstream observer on the given worker. */
    public static final class ObserveOnObserver<T> implements Observer<T> {
        public final Observer<? super T> downstream;
        public final Scheduler.Worker worker;

        public ObserveOnObserver(Observer<? super T> downstream, Scheduler.Worker worker, boolean delayError,
                int bufferSize) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable d) {
            worker.schedule(() -> downstream.onSubscribe(d));
        }

        @Override
        public void onNext(T value) {
            worker.schedule(() -> downstream.onNext(value));
        }

        @Override
        public void onError(Throwable e) {
            worker.schedule(() -> downstream.onError(e));
        }

        @Override
        public void onComplete() {
            worker.schedule(downstream::onComplete);
        }
    }
}
