/*
 * Sends the user from the dial screen to the signup screen. It closes the fragment's dialog if it
 * is showing, logs a navigation event and launches the signup activity through the fragment's
 * result launcher. The intent is built from the fragment's host activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.user.SignUpActivity;

import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.HashMap;

public class SignUpClickListener implements android.view.View.OnClickListener {
    public final DialFragment fragment;

    public SignUpClickListener(DialFragment dialFragment) {
        this.fragment = dialFragment;
    }

    public void onClick(View view) {
        if (this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }
        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Sign_Up", new HashMap());
        Intent intent = new Intent(this.fragment.getActivity(), SignUpActivity.class);
        this.fragment.activityResultLauncher.launch(intent);
    }
}
