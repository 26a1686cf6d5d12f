/*
 * Closes the guard fragment's dialog if it is open, logs a sign-up event and opens the sign-up
 * screen.
 */
package app.guard;

import android.content.Intent;
import android.view.View;

import com.ixrelix.dev.user.SignUpActivity;

import java.util.HashMap;

import app.util.AppUtils2;
import app.util.AppUtils;

public class SignUpClickListener implements View.OnClickListener {

    public final MainGuardFragment fragment;

    public SignUpClickListener(MainGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
       if (fragment.dialog.isShowing()) {
             fragment.dialog.dismiss();
       }

              AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Sign_Up", new HashMap<>());
              // Unlike the login path, no result is requested, so nothing is reported back to the
              // fragment when this screen closes.
              fragment.startActivity(new Intent(fragment.getActivity(), SignUpActivity.class));
       }
}
