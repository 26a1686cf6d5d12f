/*
 * Signs a user in against the web service and records the outcome as a device account. performAuth
 * sends the credentials with a blocking call, so it has to run off the UI thread. It returns an
 * Intent with user name, account type, token and password, or null after dismissing the progress
 * dialog and posting an error runnable to the UI thread. onAuthResult takes an Intent of that
 * shape: it registers the account, saves the token and finishes the hosting activity with a
 * result, while null only dismisses the dialog.
 */
package app.ui;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ixrelix.dev.user.LoginActivity;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.user.ui.SignupFragment;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import app.util.AppUtils;
import app.util.AppUtils2;

import network.ApiClient;

public class SignInTask extends LoginActivity.AuthTask {
    public final SignupFragment fragment;

    public SignInTask(SignupFragment fragment, Activity activity, String username, String password) {
        super(activity, username, password);
        this.fragment = fragment;
    }

    @Override
    public Intent performAuth(String username, String password) {
        Call<UserProfile> userSignin = new ApiClient().service.userSignin(new UserProfile(username, password));
        String authToken = null;
        try {

            Response<UserProfile> response = userSignin.execute();
            if (!response.isSuccessful()) {
                AppUtils.dismissDialog(this.fragment.progressDialog);
                // A detached fragment has no activity to post to, so the error is dropped; the
                // dialog was already dismissed above.
                if (!this.fragment.isAdded()) {
                    return null;
                }
                FragmentActivity activity = this.fragment.requireActivity();
                activity.runOnUiThread(new ResponseErrorRunnable(this, response));
                return null;
            }
            if (response.body() != null) {
                // A successful reply with no body leaves the token null and still returns an
                // account Intent.
                authToken = response.body().getToken();
            }
            Intent intent = new Intent();
            // These keys equal AccountManager.KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and
            // KEY_AUTHTOKEN, and onAuthResult reads them back.
            intent.putExtra("authAccount", username);
            intent.putExtra("accountType", "ixrelix.com");
            intent.putExtra("authtoken", authToken);
            intent.putExtra("USER_PASS", password);
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
            // On this path the dialog is dismissed only while the fragment is still added.
            if (!this.fragment.isAdded()) {
                return null;
            }
            this.fragment.requireActivity().runOnUiThread(new ConnectionErrorRunnable(this));
            AppUtils.dismissDialog(this.fragment.progressDialog);
            return null;
        }
    }

    @Override
    public void onAuthResult(Intent intent) {
        if (intent != null) {
            SignupFragment signupFragment = this.fragment;
            String accountName = intent.getStringExtra("authAccount");
            String password = intent.getStringExtra("USER_PASS");
            Account account = new Account(accountName, intent.getStringExtra("accountType"));
            String authToken = intent.getStringExtra("authtoken");
            String authTokenType = signupFragment.authType;
            // A missing flag defaults to true, which takes the path that stores the token under
            // the fragment's auth type; the other path sets the password again.
            if (signupFragment.requireActivity().getIntent().getBooleanExtra("IS_ADDING_ACCOUNT", true)) {
                signupFragment.accountManager.addAccountExplicitly(account, password, null);
                signupFragment.accountManager.setAuthToken(account, authTokenType, authToken);
            } else {
                signupFragment.accountManager.addAccountExplicitly(account, password, null);
                signupFragment.accountManager.setPassword(account, password);
            }
            AppUtils2.saveToken(authToken);
            new LoginActivity().setAccountAuthenticatorResult(intent.getExtras());
            // -1 is Activity.RESULT_OK.
            signupFragment.requireActivity().setResult(-1, intent);
            AppUtils.dismissDialog(signupFragment.progressDialog);
            signupFragment.requireActivity().finish();
            return;
        }
        AppUtils.dismissDialog(this.fragment.progressDialog);
    }
}
