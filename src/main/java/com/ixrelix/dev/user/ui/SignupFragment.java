/*
 * Builds the sign-up screen, checks its form and keeps the sign-up button disabled until the terms
 * box is checked on a valid form. Taps on the button go to a DialKeySignupClickListener, and
 * results arrive through the view model's profileResponse LiveData, watched by a
 * SignupResponseObserver while the view lives. All shared fields except authType's fallback are
 * set in onCreateView, so it must run before isFormValid or showCongratulationDialog is used.
 */
package com.ixrelix.dev.user.ui;

import java.util.HashMap;
import android.widget.Toast;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.browseractions.a_2;
import androidx.core.widget.CompoundButtonCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.binding.SignUpBinding;
import app.phone.ProfileViewModel;
import app.ui.SignupClickListener;
import app.ui.SignupResponseObserver;
import app.util.AppUtils;
import app.util.AppUtils2;

import com.ixrelix.dev.R;
import com.ixrelix.dev.user.LoginActivity;

import listeners.DialKeySignupClickListener;

public class SignupFragment extends Fragment
{
    public SignUpBinding binding;
    public ProfileViewModel viewModel;
    public ProgressDialog progressDialog;
    public AccountManager accountManager;
    public String authType;
    public Dialog dialog;
    /**
     * Static and given the fragment, so a holder of a fragment reference can call it. It reuses
     * the one Dialog made in onCreateView, replaces its content with dialog_signup on each call
     * and leaves the continue click to a SignupClickListener.
     */
    public static void showCongratulationDialog(SignupFragment signupFragment)
    {
        signupFragment.dialog.setContentView(R.layout.dialog_signup);
        a_2.i(0, signupFragment.dialog.getWindow());
        TextView header1 = (TextView) signupFragment.dialog.findViewById(R.id.txt_dialog_title);
        TextView header2 = (TextView) signupFragment.dialog.findViewById(R.id.txt_dialog_body);
        Button dialogButton = (Button) signupFragment.dialog.findViewById(R.id.btn_continue);
        header1.setText(R.string.lable_congratulation);
        header2.setText(signupFragment.getString(R.string.lable_congratulation_body));
        dialogButton.setText(R.string.lable_continue);
        dialogButton.setOnClickListener(new SignupClickListener(signupFragment));
        signupFragment.dialog.setCancelable(true);
        signupFragment.dialog.show();
    }

    /**
     * Checks trimmed inputs in a fixed order and stops at the first failure, so only one message
     * shows at a time; for example "  abcd " trims to 4 characters and fails the length check with
     * a toast before the password is read, while an empty username is only highlighted.
     */
    public boolean isFormValid()
    {
        String signUpUsername = binding.etUsername.getText().toString().trim();
        String signUpPassword = binding.etPassword.getText().toString().trim();
        String signUpConfirmPassword = binding.etConfirmPassword.getText().toString().trim();
        if (signUpUsername.isEmpty()) {
            AppUtils.highlightView(getActivity(), binding.etUsername);
            // Unchecking the box fires the change listener from onCreateView with false, which
            // dims and disables the sign-up button, and every failure except the terms one does
            // this.
            binding.chkTermsConditions.setChecked(false);
            return false;
        }
        if (signUpUsername.length() < 5) {

            AppUtils.highlightView(getActivity(), binding.etUsername);
            AppUtils.showToast(getActivity(), getString(R.string.enter_valid_username), Toast.LENGTH_SHORT);
            binding.chkTermsConditions.setChecked(false);
            return false;
        }
        // Length is taken after trimming, so "1234567 " counts as 7 characters and fails, and both
        // password fields are trimmed before they are compared.
        if(signUpPassword.length() < 8)
        {
            AppUtils.showAlert(getActivity(), getString(R.string.password_validation_error_title), getString(R.string.password_validation_error_msg));
            binding.chkTermsConditions.setChecked(false);
            return false;
        }
        if (!signUpPassword.equals(signUpConfirmPassword)) {
            AppUtils.highlightView(getActivity(), binding.etConfirmPassword);
            AppUtils.showToast(getActivity(), getString(R.string.msg_error_password_confirm_password), Toast.LENGTH_SHORT);
            binding.chkTermsConditions.setChecked(false);
            return false;
        }
        // Reached only when every text check passes; an unchecked box is just highlighted, with no
        // message.
        if (!binding.chkTermsConditions.isChecked()) {
            AppUtils.highlightView(getActivity(), binding.linTermsConditions);
            return false;
        }
        return true;
    }

    /**
     * Walks the view tree depth first and gives every view except EditText fields a touch listener
     * that hides the keyboard, so a touch anywhere outside a field dismisses it. ViewGroups get
     * the listener too before their children are visited, and setOnTouchListener replaces any
     * touch listener a view already had.
     */
    public void setupHideKeyboard(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(requireActivity());
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still handle their own clicks.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupHideKeyboard(innerView);
            }
        }
    }
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = SignUpBinding.inflate(inflater, container, false, DataBindingUtil.getDefaultComponent());
        dialog = new Dialog(getContext());
        ((AppCompatActivity)requireActivity()).setSupportActionBar(binding.signupToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_exit_white);
        }
        setupHideKeyboard(binding.rootContainer);
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(true);
        // Built directly rather than through a ViewModelProvider, so each onCreateView gets a new
        // ProfileViewModel.
        viewModel = new ProfileViewModel(requireActivity().getApplication());
        progressDialog = new ProgressDialog(getActivity());
        binding.btnSignup.setOnClickListener(new DialKeySignupClickListener(this,1));
        // A ColorStateList uses the first state set that matches, and the empty set matches any
        // state, so the box is tinted white whether checked or not.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white)
        };
        CompoundButtonCompat.setButtonTintList(binding.chkTermsConditions, new ColorStateList(states, colors));
        binding.btnLogInFromSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs with an empty parameter map; because this activity is then finished, back
                // navigation from LoginActivity does not return here.
                AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Login_From_SignUp", new HashMap<>());
                startActivity(new Intent(AppUtils2.context, LoginActivity.class));
                // finish this screen after opening the login activity
                requireActivity().finish();
            }
        });
        // Creates the LiveData when the view model has none, so the observe call below never runs
        // on null; the observer is bound to the view's lifecycle and stops when the view is
        // destroyed.
        if(viewModel.profileResponse == null) {
            viewModel.profileResponse = new MutableLiveData<>();
        }
        viewModel.profileResponse.observe(getViewLifecycleOwner(), new SignupResponseObserver(this));
        // Store accountManager(instance of AccountManager)
        accountManager = AccountManager.get(requireActivity().getBaseContext());
        // Store authType(account type for the account to be created) in local variable
        authType = requireActivity().getIntent().getStringExtra("AUTH_TYPE");
        // Falls back to "Full access" when the launching intent has no AUTH_TYPE extra.
        if (authType == null) authType = "Full access";
        binding.signupTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // The button starts dimmed and disabled, and only the checkbox listener below turns it on.
        binding.btnSignup.setAlpha(0.6f);
        binding.btnSignup.setEnabled(false);
        binding.chkTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box on a valid form enables the button, while on an invalid form
                // isFormValid unchecks the box, which re-enters this listener with false.
                // Validation runs only when the box changes, so edits made after checking leave
                // the button as it was.
                if (b && isFormValid()) {
                    binding.btnSignup.setAlpha(1f);
                    binding.btnSignup.setEnabled(true);
                } else {
                    binding.btnSignup.setAlpha(0.6f);
                    binding.btnSignup.setEnabled(false);
                }
            }
        });
        return binding.getRoot();
    }
}
