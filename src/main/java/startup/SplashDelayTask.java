package startup;

import android.content.Intent;

import com.ixrelix.dev.splash.SplashActivity;

/**
 * Runs when the splash delay ends: opens the main screen with the deep-link word the splash
 * received, if any, and closes the splash.
 */
public class SplashDelayTask implements Runnable {
    public final SplashActivity activity;

    public SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // Named by class name until MainActivity is in the build.
        Intent intent = new Intent().setClassName(activity, "com.ixrelix.dev.MainActivity");
        String deepLinkNavigation = activity.getIntent().getStringExtra("deepLinkNavigation");
        if (deepLinkNavigation != null) {
            intent.putExtra("deepLinkNavigation", deepLinkNavigation);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
