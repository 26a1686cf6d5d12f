/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to real RxAndroid.
 */
package mainthread;

import core.Scheduler;

public final class AndroidSchedulers {
    public static final Scheduler MAIN_THREAD =
            new Scheduler(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

    private AndroidSchedulers() {
    }
}
