/*
 * Two stateless RxJava helpers: one obtains a scheduler from a callable and rejects a null result,
 * the other prints an error and hands it to the current thread's uncaught-exception handler.
 */
package app.scheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerHooks {

    public static Scheduler callRequireNonNull(Callable<Scheduler> schedulerCallable) {
        try {
            // A throwable from call or from the null check goes through
            // ExceptionHelper.wrapOrThrow, whose result is thrown.
            Object result = schedulerCallable.call();
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch(Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static void reportUncaught(Throwable e) {
        // A null error becomes a NullPointerException, so the handler always gets an object.
        if (e == null) {
            e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Six types pass through unwrapped; an IOException, for example, ends up inside an
            // UndeliverableException.
            boolean isDoNotReport = e instanceof OnErrorNotImplementedException || e instanceof MissingBackpressureException;
            // Errors outside the known set are wrapped before being handed to the handler
            if (!isDoNotReport && !(e instanceof IllegalStateException) && !(e instanceof NullPointerException) && !(e instanceof IllegalArgumentException) && !(e instanceof CompositeException)) {
                e = new UndeliverableException(e);
            }
        }

        e.printStackTrace();
        Thread thread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler is
        // set, so the error reaches a handler on the calling thread.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(thread, e);
    }
}
