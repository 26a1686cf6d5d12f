/*
 * Dialog button listener that starts logout. It shows the progress dialog and wraps a LogoutTask,
 * built from the current token, in a callable-backed Observable. The task runs on the io
 * scheduler, and its completion or error is delivered to a LogoutCallback on the Android main
 * thread. The chain is assembled directly from RxJava operator classes, in the order fromCallable,
 * subscribeOn(io), observeOn(mainThread) and subscribe.
 */
package account;

import android.content.DialogInterface;

import com.ixrelix.dev.userProfile.ui.AccountDetails;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import operators.ObservableFromCallable;
import operators.ObservableObserveOn;
import app.session.LogoutTask;
import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.Objects;

public class YesClickListener implements DialogInterface.OnClickListener {
    private final AccountDetails accountDetails;
    public YesClickListener(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.showProgress(accountDetails.progressDialog);
        String token = AppUtils2.getToken();
        LogoutTask logoutTask = new LogoutTask(accountDetails, token);
        ObservableFromCallable fromCallable = new ObservableFromCallable<>(logoutTask);
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Observable subscribeOn = new ObservableSubscribeOn<>(fromCallable, ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        LogoutCallback callback = new LogoutCallback(accountDetails);
        try {
            // A trampoline scheduler runs work on the calling thread, so no thread hop is needed
            // and the callback is subscribed directly.
            if (mainScheduler instanceof TrampolineScheduler) {
                subscribeOn.subscribe(callback);
            } else {
                Scheduler.Worker worker = mainScheduler.createWorker();
                // The worker delivers LogoutCallback's events on the main thread, where it touches
                // the dialog and activity; passing false means an error is not delayed behind
                // queued items.
                subscribeOn.subscribe(new ObservableObserveOn.ObserveOnObserver<>(callback, worker, false, bufferSize));
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }
}
