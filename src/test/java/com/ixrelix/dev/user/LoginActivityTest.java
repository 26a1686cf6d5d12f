package com.ixrelix.dev.user;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.AlertDialog;

import com.ixrelix.dev.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.server();
        TestHost.signedIn("alice", "password1");
        AppUtils2.saveToken("");
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void logIn(String username, String password) {
        activity.binding.usernameEditText.setText(username);
        activity.binding.passwordEditText.setText(password);
        activity.binding.loginButton.performClick();
    }

    private static String title(AlertDialog dialog) {
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void logInStoresTheTokenAndTheAccount() {
        logIn("Alice", "password1");
        await(activity::isFinishing);
        assertEquals(40, AppUtils2.getToken().length());
        assertEquals("alice", AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType("ixrelix.com")[0].name);
    }

    @Test
    public void emptyFieldIsMarked() {
        logIn("", "password1");
        assertNotNull(activity.binding.usernameEditText.getError());
        logIn("alice", "");
        assertNotNull(activity.binding.passwordEditText.getError());
        assertEquals("", AppUtils2.getToken());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() {
        logIn("alice", "wrong-password");
        await(() -> title(ShadowAlertDialog.getLatestAlertDialog()).equals("Email or Password is wrong"));
        assertEquals("", AppUtils2.getToken());
    }
}
