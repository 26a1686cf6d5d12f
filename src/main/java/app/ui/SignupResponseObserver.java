/*
 * Handles the signup response posted to the fragment's live data. On success it hides the
 * keyboard, dismisses the progress dialog and shows the congratulation dialog, but only while the
 * activity exists and is not finishing. On failure it dismisses the dialog, toasts the parsed
 * server error, moves the cursor to the end of the user name, focuses it, unchecks the terms box
 * and reopens the keyboard. Any exception along the way ends in dismissing the progress dialog.
 */
package app.ui;

import android.widget.Toast;
import android.content.Context;
import android.text.Editable;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixrelix.dev.customs.CustomEditText;
import com.ixrelix.dev.user.ui.SignupFragment;

import java.util.Objects;

import retrofit2.Response;

import app.util.AppUtils;

import b0.ApiErrorParser;

public class SignupResponseObserver implements Observer {
    public final SignupFragment fragment;


    public SignupResponseObserver(SignupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object obj) {
        Response response = (Response) obj;
        try {
            // requireActivity throws when the fragment is detached, and the outer catch then only
            // dismisses the progress dialog.
            Context appContext = this.fragment.requireActivity().getApplicationContext();
            // A null value changes nothing and leaves the progress dialog showing.
            if (response != null) {
                if (response.isSuccessful()) {
                    try {
                        if (this.fragment.getActivity() != null) {
                            if (!this.fragment.getActivity().isFinishing()) {
                                AppUtils.hideKeyboard(this.fragment.getActivity());
                                AppUtils.dismissDialog(this.fragment.progressDialog);
                                SignupFragment.showCongratulationDialog(this.fragment);
                            }
                        }
                    } catch (Exception ignored) {
                        // Even when showing the dialog fails, the progress dialog is still closed.
                        AppUtils.dismissDialog(this.fragment.progressDialog);
                    }
                } else {
                    AppUtils.dismissDialog(this.fragment.progressDialog);
                    AppUtils.showToast(appContext, ApiErrorParser.parse(response).message, Toast.LENGTH_LONG);
                    CustomEditText usernameInput = this.fragment.binding.etUsername;
                    Editable text = usernameInput.getText();
                    Objects.requireNonNull(text);
                    usernameInput.setSelection(text.length());
                    this.fragment.binding.etUsername.requestFocus();
                    this.fragment.binding.chkTermsConditions.setChecked(false);
                    AppUtils.showKeyboard(this.fragment.getActivity(), this.fragment.binding.etUsername);
                }
            }
        } catch (Exception e) {
                AppUtils.dismissDialog(this.fragment.progressDialog);
        }
    }
}
