/*
 * Stand-in for RxJava classes under the short names that the app's code calls (the real jar has
 * no such classes): only the members it uses; it hands the work on to real RxJava 3.
 */
package schedulerimpl;

import core.Scheduler;

public final class TrampolineScheduler extends Scheduler {
    public TrampolineScheduler() {
        super(io.reactivex.rxjava3.schedulers.Schedulers.trampoline());
    }
}
