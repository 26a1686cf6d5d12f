/*
 * Handles the login button of the fragment's sign-in dialog. It closes that dialog if it is
 * showing, logs an analytics event, and starts LoginActivity through the fragment's launcher,
 * whose OK result selects the Guard tab.
 */
package encryption.ui;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils2;
import app.util.AppUtils;

import com.ixrelix.dev.user.LoginActivity;

import java.util.HashMap;

public class LoginClickListener implements View.OnClickListener {
    public final EncryptionFragment fragment;

    public LoginClickListener(EncryptionFragment encryptionFragment) {
        fragment = encryptionFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.settingsDialog.isShowing()) {
            fragment.settingsDialog.dismiss();
        }
        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Login", new HashMap<>());
        Intent intent = new Intent(AppUtils2.context, LoginActivity.class);
        fragment.loginLauncher.launch(intent);
    }
}
