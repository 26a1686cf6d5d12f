package com.ixrelix.dev;

import static com.ixrelix.dev.TestHost.await;
import static com.ixrelix.dev.TestHost.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.messageAndcalls.ui.MessageAndCallsActivity;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import app.guard.MainGuardFragment;
import app.util.AppUtils2;
import encryption.ui.EncryptionFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.server();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void tabsSwitchAndBackReturnsToGuard() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof MainGuardFragment);
        activity.navigationView.setSelectedItemId(R.id.navigation_encryption);
        TestHost.await(() -> shown(activity) instanceof EncryptionFragment);
        activity.onBackPressed();
        await(() -> shown(activity) instanceof MainGuardFragment);
        assertEquals("Click exit again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bellOpensTheInboxAndClearsTheCount() {
        store().edit().putInt("slyguardNotification", 3).apply();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.notification_main_icon));
        assertEquals(MessageAndCallsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, store().getInt("slyguardNotification", -1));

        // A menu made again replaces the bell's receiver instead of adding one.
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                .stream().filter(receiver -> receiver.getIntentFilter().hasAction("notification")).count());
    }

    @Test
    public void deepLinkChoosesTheTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("deepLinkNavigation", "dialer");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await(() -> shown(activity) instanceof DialFragment);
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ixrelix.com/encryption")));
        await(() -> shown(activity) instanceof EncryptionFragment);
    }

    @Test
    public void flagsFollowTheServersSubscriptions() throws IOException {
        TestHost.signedIn("erin1", "password1");
        Robolectric.setupActivity(MainActivity.class);
        await(() -> "false".equals(store().getString("subscriptions", "")));

        UserProfile frank = TestHost.signedIn("frank", "password1");
        TestHost.subscribe(server, frank, "Platinum Monthly");
        Robolectric.setupActivity(MainActivity.class);
        await(() -> "true".equals(store().getString("subscriptions", "")));
        assertEquals("true", store().getString("subscriptionWithNumber", ""));
    }

    @Test
    public void goingOfflineShowsTheConnectionDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.connectivityReceiver.retryButton.isShown());
    }

    @Test
    public void signedOutIsNotSubscribed() {
        store().edit().putString("subscriptions", "true").apply();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals("false", store().getString("subscriptions", ""));
    }

    @Test
    public void registersTheDeviceAndTheUsedTrial() throws IOException {
        UserProfile gina = TestHost.signedIn("gina1", "password1");
        TestHost.api().freeTrial("Token " + gina.getToken(), gina.getUser_id()).execute();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> activity.tokenSent);
        assertEquals(AppUtils2.deviceMac,
                TestHost.api().getFcmDevices("Token " + gina.getToken()).execute().body().get(0).getDevice_id());
        await(() -> "assigned".equals(store().getString("freeTrial", "")));
    }
}
