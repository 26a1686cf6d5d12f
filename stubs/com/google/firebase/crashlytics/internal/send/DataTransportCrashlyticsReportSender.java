/*
 * Stand-in for a Firebase internal (not served): only the members this app names. The app never
 * reaches them.
 */
package com.google.firebase.crashlytics.internal.send;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

public class DataTransportCrashlyticsReportSender {
    public static Object a(com.google.firebase.crashlytics.internal.model.CrashlyticsReport report) {
        return report;
    }

    public static void b(TaskCompletionSource<?> source, CrashlyticsReportWithSessionId report, Exception error) {
    }
}
