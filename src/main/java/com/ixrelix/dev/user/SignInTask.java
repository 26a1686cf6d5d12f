/*
 * Signs in against the remote API and turns the outcome into an account on the device. performAuth
 * runs on a worker thread: it makes a synchronous Retrofit call and packs the username, token and
 * password into an Intent, or returns null after showing an error on the UI thread. onAuthResult
 * then runs on the UI thread with that Intent. It adds the account, stores the token or the
 * password, saves the token, sets the authenticator and activity results, and finishes the login
 * screen. On null it only hides the progress dialog.
 */
package com.ixrelix.dev.user;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.ixrelix.dev.user.model.UserProfile;

import java.io.IOException;

import app.util.AppUtils;
import app.util.AppUtils2;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

public class SignInTask extends LoginActivity.AuthTask {
  
  /**
   * Gives access to the login screen's accountManager, authType, progressDialog and launch Intent,
   * which onAuthResult relies on.
   */
  public final LoginActivity loginActivity;

  public SignInTask(
    LoginActivity loginActivity,
    Activity activity,
    String username,
    String password) {

    super(activity, username, password);
    this.loginActivity = loginActivity;
  }

  @Override
  public Intent performAuth(String username, String password) {
  
    Intent intent = null;
    // The typed username and password are sent as a UserProfile request body.
    Call<UserProfile> call = new ApiClient().service.userSignin(new UserProfile(username, password));
    String authToken = null;
    
    try {
    
      // execute() blocks until the server replies, so this method must never run on the UI thread.
      Response<UserProfile> response = call.execute();
      
      if (response.isSuccessful()) {
        // If a successful response has no body, the token stays null but an Intent is still built.
        if (response.body() != null)
          authToken = response.body().getToken();

        intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
        // Every account created here uses this single account type.
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "ixrelix.com");
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
        intent.putExtra("USER_PASS", password);
      } else {
      
        // Dialogs can only be shown from the UI thread, so the failure message is posted there;
        // the method then returns null.
        loginActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              new AlertDialog.Builder(loginActivity).setTitle("Email or Password is wrong")
                .setMessage(response.message())
                .setNeutralButton("Ok", null)
                .show();
            }
          });
          
      }

    } catch (IOException e) {
      // A network or I/O failure gives the same null result as a rejected login, only with a toast
      // instead of a dialog.
      e.printStackTrace();
      loginActivity.runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            Toast.makeText(loginActivity, "Email or Password is wrong", Toast.LENGTH_SHORT)
              .show();
          }
        });
    }
    
    return intent;
    
  }

  /**
   * Runs on the UI thread. IS_ADDING_ACCOUNT is treated as true when the launch Intent lacks it,
   * so a plain launch takes the first branch and stores the token under loginActivity.authType.
   * The other branch adds the account and then sets its password.
   */
  @Override
  public void onAuthResult(Intent intent) {
  
    if (intent != null) {
      String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
      String accountPassword = intent.getStringExtra("USER_PASS");
      String authToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
      Account account = new Account(accountName, intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE));
      if (loginActivity.getIntent().getBooleanExtra("IS_ADDING_ACCOUNT", true)) {
        String authTokenType = loginActivity.authType;
        loginActivity.accountManager.addAccountExplicitly(account, accountPassword, null);
        loginActivity.accountManager.setAuthToken(account, authTokenType, authToken);
      } else {
        loginActivity.accountManager.addAccountExplicitly(account, accountPassword, null);
        loginActivity.accountManager.setPassword(account, accountPassword);
      }
      AppUtils2.saveToken(authToken);
      // Added after the account is stored and before the extras are copied, so both the
      // authenticator result and the activity result carry this marker.
      intent.putExtra("FromLogin", "loginSuccess");
      loginActivity.setAccountAuthenticatorResult(intent.getExtras());
      // The progress dialog is hidden before finish(); on the null path it is the only cleanup.
      loginActivity.setResult(Activity.RESULT_OK, intent);
      AppUtils.hideProgress(loginActivity.progressDialog);
      loginActivity.finish();
    } else {
      AppUtils.hideProgress(loginActivity.progressDialog);
    }
    
  }
}
