/*
 * Handles the sign-up button of the fragment's sign-in dialog. It closes the dialog if it is
 * showing, logs an event and starts SignUpActivity.
 */
package encryption.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils2;
import app.util.AppUtils;

import com.ixrelix.dev.user.SignUpActivity;

import java.util.HashMap;

public class SignUpClickListener implements View.OnClickListener {
    public final EncryptionFragment fragment;

    public SignUpClickListener(EncryptionFragment encryptionFragment) {
        fragment = encryptionFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.settingsDialog.isShowing()) {
            fragment.settingsDialog.dismiss();
        }
        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Sign_Up", new HashMap<>());
        Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
        // Sign-up goes through the same loginLauncher, so a RESULT_OK from sign-up also selects
        // the Guard tab.
        fragment.loginLauncher.launch(intent);
    }
}
