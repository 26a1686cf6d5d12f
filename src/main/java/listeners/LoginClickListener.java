/*
 * Sends the user from the dial screen to the login screen. It closes the fragment's dialog if it
 * is open, logs a navigation event and starts the login activity through the fragment's result
 * launcher. The login result therefore comes back to that fragment.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.user.LoginActivity;

import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.HashMap;

public class LoginClickListener implements android.view.View.OnClickListener {
    public final DialFragment fragment;

    public LoginClickListener(DialFragment dialFragment) {
        this.fragment = dialFragment;
    }

    public void onClick(View view) {
        if (this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }
        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Login", new HashMap());
        Intent intent = new Intent(AppUtils2.context, LoginActivity.class);
        this.fragment.activityResultLauncher.launch(intent);
    }
}
