/*
 * Stand-in for RxJava 3 under the short names that the app's code calls (the real jar has no such
 * classes): only the members it uses, handing the work on to real RxJava 3 and RxAndroid.
 */
package schedulers;

import core.Scheduler;

public final class Schedulers {
    public static final Scheduler IO = new Scheduler(io.reactivex.rxjava3.schedulers.Schedulers.io());

    private Schedulers() {
    }
}
