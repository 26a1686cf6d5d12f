package app.ui;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Timer;
import java.util.TimerTask;

import app.util.NetworkErrorFallbackFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SlyGuardNumberFragmentTest {
    private StubServer server;
    private UserProfile user;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
        user = TestHost.signedIn("kate1", "password1");
    }

    private static Fragment myNumberTab(MainActivity activity) {
        activity.navigationView.setSelectedItemId(R.id.navigation_myNumber);
        await(() -> shown(activity) instanceof SlyGuardNumberFragment);
        return shown(activity);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String stored(String key) {
        return TestHost.store().getString(key, "");
    }

    @Test
    public void aNumberIsBoughtShownAndKept() throws Exception {
        TestHost.subscribe(server, user, "Platinum Monthly");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> stored("subscriptionWithNumber").equals("true"));
        SlyGuardNumberFragment tab = (SlyGuardNumberFragment) myNumberTab(activity);
        await(() -> !stored("SlyGuardNumber").isEmpty());
        String number = TestHost.api().getPhoneList("Token " + user.getToken()).execute().body().get(0).getPhone_number();
        assertEquals(number, stored("SlyGuardNumber"));
        assertTrue(TestHost.<TextView>shown(activity, R.id.tv_profile_phone_number).getText().toString()
                .replaceAll("\\D", "").endsWith(number));
        TestHost.shown(activity, R.id.cv_copy);
        assertFalse(activity.findViewById(R.id.btn_see_plans_from_number).isShown());

        SlyGuardNumberFragment again = (SlyGuardNumberFragment) myNumberTab(Robolectric.setupActivity(MainActivity.class));
        assertTrue(again.binding.numberText.getText().toString().replaceAll("\\D", "").endsWith(number));
        assertEquals(1, TestHost.api().getPhoneList("Token " + user.getToken()).execute().body().size());
    }

    @Test
    public void withoutASubscriptionThePlansCardShows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        await(() -> stored("subscriptions").equals("false"));
        SlyGuardNumberFragment tab = (SlyGuardNumberFragment) myNumberTab(activity);
        TestHost.shown(activity, R.id.btn_see_plans_from_number);
        assertFalse(activity.findViewById(R.id.cv_copy).isShown());

        // A second resume replaces the slideshow's timer: the first one is cancelled.
        Timer first = tab.timer;
        controller.pause().resume();
        assertNotSame(first, tab.timer);
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 10_000));
    }

    @Test
    public void anErrorReplyShowsTheErrorScreen() throws Exception {
        TestHost.subscribe(server, user, "Platinum Monthly");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> stored("subscriptionWithNumber").equals("true"));
        TestHost.store().edit().putString("token", "expired").commit();
        activity.navigationView.setSelectedItemId(R.id.navigation_myNumber);
        await(() -> shown(activity) instanceof NetworkErrorFallbackFragment);
    }

    @Test
    public void aFailedCallShowsTheErrorScreen() throws Exception {
        TestHost.subscribe(server, user, "Platinum Monthly");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> stored("subscriptionWithNumber").equals("true"));
        StubServer.stop();
        activity.navigationView.setSelectedItemId(R.id.navigation_myNumber);
        await(() -> shown(activity) instanceof NetworkErrorFallbackFragment);
    }
}
