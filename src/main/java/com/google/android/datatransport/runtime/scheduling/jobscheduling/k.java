package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.ixrelix.dev.splash.SplashActivity;

/**
 * The splash screen's dynamic-link listener: the link's last path segment ("dialer",
 * "encryption", "guardPlans") becomes the splash intent's "deepLinkNavigation" extra, which
 * SplashDelayTask hands on to the main screen.
 */
public final class k implements OnSuccessListener<PendingDynamicLinkData> {
    public final SplashActivity activity;

    public k(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData data) {
        Uri link = data == null ? null : data.getLink();
        if (link != null && link.getLastPathSegment() != null) {
            activity.getIntent().putExtra("deepLinkNavigation", link.getLastPathSegment());
        }
    }
}
