/*
 * Holds two untyped values and plays three callback roles; the interface an instance is called
 * through decides how the pair is cast, so callers must pass the types that role expects. As a
 * completable source it logs out: it calls the web service's deleteFCM with the token and
 * AppUtils2.deviceMac, and only after a successful reply logs the event, clears the saved token
 * and removes the app's accounts. Completion is signalled whether or not that reply succeeded. As
 * a mapping function and as a schedule callback it hands the pair, plus the incoming argument, to
 * static helpers.
 */
package app.session;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.ixrelix.dev.rest.services.SlyPhoneWebService;
import com.ixrelix.dev.userProfile.ui.AccountDetails;

import f4.CompletableEmitter;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.util.HashMap;

import app.util.AppUtils;
import app.util.AppUtils2;

import k4.CompletableSource;

import t4.RxEmitters;

import l4.EmitterDisposer;

import network.ApiClient;

    public final class LogoutTask implements TransportScheduleCallback,CompletableSource,Function {
        /**
         * The account details activity, the stream manager or the completion source, depending on
         * which role is used.
         */
        public final Object first;
        /**
         * The auth token string, the impression list or the report with session id, matching
         * first.
         */
        public final Object second;

        public LogoutTask(Object first,Object second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void subscribe(CompletableEmitter completableEmitter) throws IOException {
            Activity activity=(AccountDetails)this.first;
            String authToken=(String)second;
            ApiClient apiClient=new ApiClient();
            SlyPhoneWebService webService=apiClient.service;
            // execute blocks, so subscribe has to run off the UI thread; an IOException propagates
            // and the emitter is then never completed.
            if (webService.deleteFCM("Token " + authToken, AppUtils2.deviceMac).execute().isSuccessful()) {
                AppUtils.logEvent(AppUtils2.context, "Grd_And_User_Logout", new HashMap<>());

                AppUtils2.saveToken("");

                AccountManager accountManager = AccountManager.get(activity.getApplicationContext());
                // Removes the app's own account, whatever other accounts the device lists.
                for (Account account : accountManager.getAccountsByType("ixrelix.com")) {
                    accountManager.removeAccountExplicitly(account);
                }
            }

            // The cast requires the emitter to be a RxEmitters.CompletionEmitter, otherwise a
            // ClassCastException is thrown.
            RxEmitters.CompletionEmitter e=(RxEmitters.CompletionEmitter) completableEmitter;
            if (!e.isDisposed()) {
                try{
                    e.downstream.onComplete();
                } finally {
                    EmitterDisposer.dispose(e);
                }
            }
        }

        @Override
        public Object apply(Object obj) {
            return InAppMessageStreamManager.s((InAppMessageStreamManager) this.first, (CampaignImpressionList) this.second, (InstallationIdResult) obj);
        }

        @Override
        public void onSchedule(Exception e) {
            DataTransportCrashlyticsReportSender.b((TaskCompletionSource) first, (CrashlyticsReportWithSessionId) second, e);
        }
    }
