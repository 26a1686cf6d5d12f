package com.ixrelix.dev.user;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.user.ui.SignupFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils2;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private StubServer server;
    private SignUpActivity activity;
    private SignupFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        activity = Robolectric.setupActivity(SignUpActivity.class);
        fragment = (SignupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.signup_fragment);
    }

    private void fill(String username, String password, String confirm, boolean terms) {
        TestHost.<EditText>shown(activity, R.id.et_username).setText(username);
        TestHost.<EditText>shown(activity, R.id.et_password).setText(password);
        TestHost.<EditText>shown(activity, R.id.et_confirm_password).setText(confirm);
        TestHost.<CheckBox>shown(activity, R.id.chk_terms_conditions).setChecked(terms);
    }

    @Test
    public void signUpThenContinueSignsIn() {
        fill("bobby", "password1", "password1", true);
        TestHost.shown(activity, R.id.btn_singup).performClick();
        await(() -> ShadowDialog.getLatestDialog() == fragment.dialog && fragment.dialog.isShowing());
        Dialog congratulations = fragment.dialog;
        congratulations.findViewById(R.id.btn_continue).performClick();
        await(activity::isFinishing);
        assertEquals(40, AppUtils2.getToken().length());
    }

    @Test
    public void formRules() {
        fill("bob", "password1", "password1", true);
        assertFalse(fragment.isFormValid());
        fill("bobby", "short", "short", true);
        assertFalse(fragment.isFormValid());
        fill("bobby", "password1", "password2", true);
        assertFalse(fragment.isFormValid());
        fill("bobby", "password1", "password1", false);
        assertFalse(fragment.isFormValid());
        fill("bobby", "password1", "password1", true);
        assertTrue(fragment.isFormValid());
        assertTrue(fragment.binding.btnSignup.isEnabled());
        fragment.binding.chkTermsConditions.setChecked(false);
        assertFalse(fragment.binding.btnSignup.isEnabled());
    }

    @Test
    public void takenNameShowsTheServerMessage() throws Exception {
        TestHost.signedIn("bobby", "password1");
        AppUtils2.saveToken("");
        fill("bobby", "password2", "password2", true);
        TestHost.shown(activity, R.id.btn_singup).performClick();
        await(() -> "A user with that username already exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fragment.binding.chkTermsConditions.isChecked());
    }
}
