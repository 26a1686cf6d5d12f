/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to real RxJava 3.
 */
package core;

/** A real RxJava scheduler under the app's name. */
public class Scheduler {
    public final io.reactivex.rxjava3.core.Scheduler delegate;

    public Scheduler(io.reactivex.rxjava3.core.Scheduler delegate) {
        this.delegate = delegate;
    }

    public void scheduleDirect(Runnable run) {
        delegate.scheduleDirect(run);
    }

    public Worker createWorker() {
        return new Worker(delegate.createWorker());
    }

    public static class Worker {
        public final io.reactivex.rxjava3.core.Scheduler.Worker delegate;

        public Worker(io.reactivex.rxjava3.core.Scheduler.Worker delegate) {
            this.delegate = delegate;
        }

        public void schedule(Runnable run) {
            delegate.schedule(run);
        }
    }
}
