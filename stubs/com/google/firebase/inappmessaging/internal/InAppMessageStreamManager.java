/*
 * Stand-in for a Firebase internal (not served): only the members this app names. The app never
 * reaches them.
 */
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

public class InAppMessageStreamManager {
    public static Object s(InAppMessageStreamManager manager, CampaignImpressionList impressions, InstallationIdResult id) {
        return null;
    }

    public static boolean d(InstallationIdResult id) {
        return id != null;
    }

    public static void i(String message) {
    }
}
