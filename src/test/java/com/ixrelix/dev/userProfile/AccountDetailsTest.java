package com.ixrelix.dev.userProfile;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.rest.services.SlyPhoneWebService;
import com.ixrelix.dev.userProfile.ui.AccountDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import app.util.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {
    private String auth;
    private SlyPhoneWebService api;

    @Before
    public void setUp() throws Exception {
        TestHost.server();
        auth = "Token " + TestHost.signedIn("carol", "password1").getToken();
        api = TestHost.api();
        AccountManager.get(RuntimeEnvironment.getApplication())
                .addAccountExplicitly(new Account("carol", "ixrelix.com"), null, null);
    }

    private int devices() {
        try {
            return api.getFcmDevices(auth).execute().body().size();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheUserAndTheKeyCounts() throws Exception {
        api.getEncryptionKey(auth, "1", "text").execute();
        api.getEncryptionKey(auth, "2", "text").execute();
        api.getEncryptionKey(auth, "3", "file").execute();
        AccountDetails activity = Robolectric.setupActivity(AccountDetails.class);
        TextView texts = activity.findViewById(R.id.tv_encrypted_msg_count);
        TextView files = activity.findViewById(R.id.tv_encrypted_files_count);
        await(() -> texts.getText().toString().equals("2"));
        assertEquals("1", files.getText().toString());
        await(() -> "carol".equals(activity.userNameView.getText().toString()));
    }

    @Test
    public void signOutForgetsTheDeviceTokenAndAccount() {
        // The device lists another account before the app's.
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        accounts.removeAccountExplicitly(new Account("carol", "ixrelix.com"));
        accounts.addAccountExplicitly(new Account("carol@mail.example", "com.example.mail"), null, null);
        accounts.addAccountExplicitly(new Account("carol", "ixrelix.com"), null, null);
        AccountDetails activity = Robolectric.setupActivity(AccountDetails.class);
        await(() -> devices() == 1);
        activity.findViewById(R.id.btn_sign_out).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertEquals("", AppUtils2.getToken());
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("ixrelix.com").length);
    }

    @Test
    public void noKeepsTheUserSignedIn() {
        AccountDetails activity = Robolectric.setupActivity(AccountDetails.class);
        activity.findViewById(R.id.btn_sign_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(40, AppUtils2.getToken().length());
    }
}
