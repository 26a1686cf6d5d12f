/*
 * Starts sign-in from the signup form: it shows the progress dialog, reads the trimmed user name
 * and password, and runs a SignInTask on a new thread so the blocking request stays off the UI
 * thread. It dismisses the fragment's dialog at once, while SignInTask dismisses the progress
 * dialog when the attempt ends.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.ixrelix.dev.user.AuthRunnable;
import com.ixrelix.dev.user.ui.SignupFragment;

import app.util.AppUtils;

public class SignupClickListener implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignupClickListener(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SignupFragment signup = this.fragment;
        ProgressDialog progressDialog = signup.progressDialog;
        AppUtils.showDialog(progressDialog);
        String username = signup.binding.etUsername.getText().toString().trim();
        String password = signup.binding.etPassword.getText().toString().trim();
        SignInTask signInTask = new SignInTask(signup, signup.requireActivity(), username, password);
        new Thread(new AuthRunnable(signInTask)).start();
        this.fragment.dialog.dismiss();
    }
}
