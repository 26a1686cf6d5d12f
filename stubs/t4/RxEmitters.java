/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses.
 */
package t4;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import f4.CompletableEmitter;

public final class RxEmitters {
    private RxEmitters() {
    }

    /** Hands a completion on to its observer once, unless disposed. */
    public static final class CompletionEmitter implements CompletableEmitter, Disposable {
        public final Observer<?> downstream;
        private final AtomicBoolean disposed = new AtomicBoolean();

        public CompletionEmitter(Observer<?> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onComplete() {
            if (!disposed.get()) {
                try {
                    downstream.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!disposed.get()) {
                try {
                    downstream.onError(t);
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void dispose() {
            disposed.set(true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }
}
