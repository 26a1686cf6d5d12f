/*
 * Closes the guard fragment's dialog if it is open, logs a login event, then opens the login
 * screen and asks for a result.
 */
package app.guard;

import android.content.Intent;
import android.view.View;

import com.ixrelix.dev.user.LoginActivity;

import java.util.HashMap;

import app.util.AppUtils2;
import app.util.AppUtils;

public class LoginClickListener implements View.OnClickListener {

    public final MainGuardFragment fragment;

    public LoginClickListener(MainGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
       if (fragment.dialog.isShowing()) {
              fragment.dialog.dismiss();
       }

              AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Login", new HashMap<>());
              // Request code 1 comes back to the fragment's own result callback, so the fragment
              // can tell this return apart from others.
              fragment.startActivityForResult(new Intent(AppUtils2.context, LoginActivity.class), 1);
       }
}
