/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to real RxJava 3.
 */
package schedulers;

import core.Scheduler;

public final class Schedulers {
    public static final Scheduler IO = new Scheduler(io.reactivex.rxjava3.schedulers.Schedulers.io());

    private Schedulers() {
    }
}
