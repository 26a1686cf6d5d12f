/*
 * Click handler for two screens chosen by type: type 0 appends the digit 5 on the dial pad, and
 * any other type submits the signup form. Submission logs an event, disables the button and reads
 * the trimmed email and password. If the form validates, it stores a new profile on the view model
 * and sends it to the signup service asynchronously.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.user.ui.SignupFragment;

import app.phone.ProfileViewModel;
import app.phone.UserProfileCallback;
import app.util.AppUtils;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.Objects;

public final class DialKeySignupClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public DialKeySignupClickListener(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                dialFragment.binding.phoneNumberText.setText(String.format("%s5", dialFragment.binding.phoneNumberText.getText().toString()));
                dialFragment.vibrator.vibrate(50);
                return;
            default:
                SignupFragment signupFragment = (SignupFragment) this.target;
                AppUtils.logEvent(AppUtils2.context, "Grd_And_SignUp_Button_Pressed", new HashMap<>());
                // The button is disabled before validation and is left disabled on both paths
                // below.
                AppUtils.disableView(signupFragment.binding.btnSignup);
                String email = signupFragment.binding.etUsername.getText().toString().trim();
                String password = signupFragment.binding.etPassword.getText().toString().trim();
                Objects.requireNonNull(signupFragment.binding.etConfirmPassword.getText().toString());
                // A valid form shows the progress dialog and enqueues the request;
                // UserProfileCallback receives the response with the view model.
                if (signupFragment.isFormValid()) {
                    String deviceMac = AppUtils2.deviceMac;
                    AppUtils.showProgress(signupFragment.progressDialog);
                    ProfileViewModel profileViewModel = signupFragment.viewModel;
                    UserProfile userProfile = new UserProfile(email, password, deviceMac);
                    profileViewModel.profile = userProfile;
                    profileViewModel.api.service.userSignup(userProfile).enqueue(new UserProfileCallback(profileViewModel));
                    return;
                }
                // An invalid form also dims the button to 0.6 alpha.
                signupFragment.binding.btnSignup.setAlpha(0.6f);
                signupFragment.binding.btnSignup.setEnabled(false);
                return;
        }
    }
}
