/*
 * Login screen that checks the entered credentials and hands a SignInTask to an AuthRunnable on a
 * new thread, so the network call never blocks the UI thread. The task's callback then registers
 * the account through this activity's public accountManager, authType and progressDialog fields,
 * so those must be set up in onCreate before any login click. A ConnectivityReceiver is registered
 * only between onStart and onStop. Every non-text view hides the keyboard on touch. Backing out
 * reports NO_RESULT, and the sign-up button replaces this screen with SignUpActivity.
 */
package com.ixrelix.dev.user;

import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.ixrelix.dev.R;

import java.util.HashMap;
import java.util.Locale;

import app.binding.ActivityLogInBinding;
import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ConnectivityReceiver;

public class LoginActivity extends AccountAuthenticatorActivity {
	
	/**
	 * Sent back to the caller when the user leaves without signing in.
	 */
	public static final int NO_RESULT = RESULT_CANCELED;
	public ActivityLogInBinding binding;
	public Activity activity;
	public AccountManager accountManager;
	public String authType;
	public ProgressDialog progressDialog;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Also reached from the on-screen back button, so both exits report a cancelled result
		// with no data.
		setResult(NO_RESULT, null);
	}
	
	/**
	 * Splits sign-in into two steps: performAuth runs on a worker thread through AuthRunnable, and
	 * onAuthResult runs on the UI thread with its result, where null means failure in SignInTask.
	 */
	public static abstract class AuthTask {
		public final Activity activity;
		/**
		 * Holds the trimmed input, with the username lower-cased, exactly as the login click built
		 * it.
		 */
		public String username;
		public String password;

		public AuthTask(Activity activity, String username, String password) {
			this.activity = activity;
			this.username = username;
			this.password = password;
		}

		public abstract Intent performAuth(String username, String password);

		public abstract void onAuthResult(Intent intent);
	}
	
	 /**
	  * Registered in onStart and removed in onStop, so it receives connectivity broadcasts only
	  * while the screen is started.
	  */
	 public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver() ;

    @Override
    public void onStart() {
      
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Must stay paired with the registration in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		getWindow().setStatusBarColor(Color.TRANSPARENT);
		
		accountManager = AccountManager.get(getBaseContext());
		// When the caller passes no AUTH_TYPE, "Full access" is used; SignInTask later stores the
		// token under this type.
		authType = getIntent().getStringExtra("AUTH_TYPE");
        if (authType == null)
            authType = "Full access";

        // Shared with SignInTask, which hides it when the result arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        activity = this ;
		binding = DataBindingUtil.setContentView(this, R.layout.activity_log_in);
		setupUI(binding.rootLayout);
		// Keeps only the night-mode bits of uiMode. If night mode is undefined, neither case
		// matches and the layout's own background stays.
		int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		switch (nightModeFlags) {
			case Configuration.UI_MODE_NIGHT_NO:
				binding.rootLayout.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.gradient_background));
				break;
			case Configuration.UI_MODE_NIGHT_YES:
				binding.rootLayout.setBackgroundColor(Color.parseColor("#3a3a3c"));
				break;
		}
		binding.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		
		binding.loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs the press before validation, so empty-field attempts are counted too.
				AppUtils.logEvent(AppUtils2.context, "Grd_And_Login_Button_Pressed", new HashMap<>());
				String username = binding.usernameEditText.getText().toString().trim().toLowerCase(Locale.ROOT) ;
				String password = binding.passwordEditText.getText().toString().trim() ;
				// Shown before the checks, so each empty-field branch must hide it again; on the
				// network path it stays up until onAuthResult hides it.
				AppUtils.showProgress(progressDialog);
				if (username.equals("")) {
					AppUtils.hideProgress(progressDialog);
					AppUtils.showFieldError(activity, binding.usernameEditText);
				}else if(password.equals("")){
					AppUtils.hideProgress(progressDialog);
					AppUtils.showFieldError(activity, binding.passwordEditText);
				}else {
					// This activity is passed twice: once as the LoginActivity whose fields the
					// task uses, and once as the plain Activity AuthRunnable posts back to.
					SignInTask task = new SignInTask(LoginActivity.this, LoginActivity.this, username, password);
					new Thread(new AuthRunnable(task)).start();
				}
			}
		});
		binding.signUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.trackEvent(AppUtils2.context, "Grd_And_SignUp_From_Login_Button", new HashMap<>());
				Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
				startActivity(intent);
				// Finishing removes the login screen from the back stack, so Back from sign-up
				// does not return here.
				finish();
			}
		});
	}
	
	/**
	 * Walks the view tree depth-first from the given root. Each view that is not an EditText gets
	 * a touch listener that hides the keyboard, and each ViewGroup's children are visited in turn.
	 */
	public void setupUI(View view) {

		//Set up touch listener for non-text box views to hide keyboard.
		if(!(view instanceof EditText)) {
			view.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					AppUtils.hideKeyboard(LoginActivity.this);
					// Returning false leaves the touch unconsumed, so buttons and other views
					// still get their normal clicks.
					return false;
				}

			});
		}

		//If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				setupUI(innerView);
			}
		}
	}


}
