package startup;

import android.content.Intent;

import com.ixrelix.dev.MainActivity;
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
        Intent intent = new Intent(activity, MainActivity.class);
        String deepLinkNavigation = activity.getIntent().getStringExtra("deepLinkNavigation");
        if (deepLinkNavigation != null) {
            intent.putExtra("deepLinkNavigation", deepLinkNavigation);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
