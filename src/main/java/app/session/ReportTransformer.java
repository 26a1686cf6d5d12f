/*
 * Stateless adapter that serves as a report transformer and as an installation id filter, each
 * call passing its argument straight to a static helper of the report sender or the message stream
 * manager.
 */
package app.session;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;

import io.reactivex.rxjava3.functions.Predicate;

    public final class ReportTransformer implements Transformer,Predicate {
        /**
         * The two instances behave identically; each is a shared singleton named for the role
         * callers use it in.
         */
        public static final ReportTransformer REPORT_TRANSFORMER;
        public static final ReportTransformer ID_FILTER;

        static {
            REPORT_TRANSFORMER = new ReportTransformer();
            ID_FILTER = new ReportTransformer();
        }

        @Override
        public Object apply(Object obj) {
            return DataTransportCrashlyticsReportSender.a((CrashlyticsReport)obj);
        }

        @Override
        public boolean test(Object obj) {
            return InAppMessageStreamManager.d((InstallationIdResult)obj);
        }
    }
