package com.ixrelix.dev.userProfile;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.user.LoginActivity;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.userProfile.ui.AccountDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.UserProfileFragment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    @Before
    public void setUp() throws Exception {
        TestHost.server();
    }

    private static UserProfileFragment open(UserProfileActivity activity) {
        return (UserProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void showsTheUserAndThePlan() throws Exception {
        UserProfile user = TestHost.signedIn("dave1", "password1");
        TestHost.api().freeTrial("Token " + user.getToken(), user.getUser_id()).execute();
        UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);
        UserProfileFragment fragment = open(activity);
        await(() -> fragment.premiumPlanName.getText().toString().equals("Free Trial"));
        TestHost.shown(activity, R.id.tv_premium_plan_name);
        await(() -> fragment.userNameText.getText().toString().equals("dave1"));
        assertFalse(activity.findViewById(R.id.lin_logIn).isShown());
        TestHost.shown(activity, R.id.card_my_account).performClick();
        assertEquals(AccountDetails.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutIsAGuestWhoCanLogIn() {
        UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);
        UserProfileFragment fragment = open(activity);
        assertEquals(activity.getString(R.string.label_guest), fragment.userNameText.getText().toString());
        TestHost.shown(activity, R.id.card_see_plans_prof);
        assertFalse(activity.findViewById(R.id.card_my_account).isShown());
        TestHost.shown(activity, R.id.lin_logIn).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
