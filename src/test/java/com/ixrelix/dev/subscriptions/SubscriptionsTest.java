package com.ixrelix.dev.subscriptions;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.user.model.Plan;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.subscription.ui.AddSubscriptionFragment;
import app.subscription.ui.SubscriptionDetailFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {
    private StubServer server;
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        user = TestHost.signedIn("jack1", "password1");
    }

    private StartSubscriptionActivity startWith(String planName) throws IOException {
        Plan chosen = null;
        for (Plan plan : TestHost.api().fetchPlans("Token " + user.getToken()).execute().body()) {
            if (plan.getPlan_name().equals(planName)) {
                chosen = plan;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartSubscriptionActivity.class)
                .putExtra("SelectedPlan", chosen).putExtra("GuardUserId", user.getUser_id());
        return Robolectric.buildActivity(StartSubscriptionActivity.class, intent).setup().get();
    }

    @Test
    public void seePlansListsTheServersPlans() {
        SeePlansActivity activity = Robolectric.setupActivity(SeePlansActivity.class);
        AddSubscriptionFragment fragment =
                (AddSubscriptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> fragment.pagerAdapter != null);
        assertEquals(3, fragment.pagerAdapter.getItemCount());
        assertEquals(6, fragment.plans.size());
        TestHost.shown(activity, R.id.crd_high_price);
        TestHost.shown(activity, R.id.crd_low_price).performClick();
        assertEquals(activity.getColor(R.color.white),
                TestHost.<TextView>shown(activity, R.id.tv_low_price).getCurrentTextColor());
        // Each page's title and its prices name the same plans.
        String[][] pages = {{"Gold Monthly", "per month"}, {"Gold", "per quarter"}, {"Gold Yearly", "per year"}};
        RecyclerView items = (RecyclerView) fragment.binding.viewPager.getChildAt(0);
        for (int page = 0; page < pages.length; page++) {
            fragment.binding.viewPager.setCurrentItem(page, false);
            await(() -> true);
            View item = items.findViewHolderForAdapterPosition(page).itemView;
            assertEquals(pages[page][0], ((TextView) item.findViewById(R.id.plan_title)).getText().toString());
            assertEquals(pages[page][1], ((TextView) item.findViewById(R.id.tv_plan_interval)).getText().toString());
        }
    }

    @Test
    public void unpaidPaymentIsRefused() throws IOException {
        StartSubscriptionActivity activity = startWith("Platinum Monthly");
        activity.findViewById(R.id.btn_pay).performClick();
        await(() -> activity.statusText.getText().toString().equals("Payment was not completed."));
        assertTrue(TestHost.active(user).isEmpty());
    }

    @Test
    public void paidPaymentRecordsTheSubscription() throws IOException {
        server.billing = (userId, plan, amount) -> true;
        StartSubscriptionActivity activity = startWith("Platinum Monthly");
        activity.findViewById(R.id.btn_pay).performClick();
        await(() -> activity.receiptDialog != null && activity.receiptDialog.isShowing());
        assertEquals("Platinum Monthly", TestHost.active(user).get(0).getPlan());
        activity.receiptDialog.findViewById(R.id.btn_done).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromSubscription", false));
    }

    @Test
    public void cancelRemovesTheSubscription() throws IOException {
        TestHost.subscribe(server, user, "Gold Monthly");
        TestHost.store().edit().putString("subscriptions", "true").apply();
        SubscribeActivity activity = Robolectric.setupActivity(SubscribeActivity.class);
        SubscriptionDetailFragment fragment =
                (SubscriptionDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> fragment.binding.btnCancel.isEnabled());
        assertEquals("Gold Monthly", TestHost.<TextView>shown(activity, R.id.tv_plan_name).getText().toString());
        TestHost.shown(activity, R.id.cv_upgrade_plan);
        TestHost.shown(activity, R.id.btn_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddSubscriptionFragment);
        assertTrue(TestHost.active(user).isEmpty());
        assertNull(activity.findViewById(R.id.btn_cancel));
    }
}
