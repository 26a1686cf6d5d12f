package app.guard;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.user.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Collections;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class MainGuardFragmentTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.server();
        app = RuntimeEnvironment.getApplication();
    }

    private MainGuardFragment guard() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        return (MainGuardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The OS's part: runs the service the app started and lists it as running. */
    private void runStartedVpnService() {
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OpenVPNService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(OpenVPNService.class, started).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, OpenVPNService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
    }

    @Test
    public void vpnOnThenOff() throws Exception {
        UserProfile user = TestHost.signedIn("henry", "password1");
        TestHost.api().freeTrial("Token " + user.getToken(), user.getUser_id()).execute();
        ShadowVpnService.setPrepareResult(null);
        MainGuardFragment guard = guard();
        await(() -> guard.accountId != null && guard.vpnCard.getVisibility() == View.VISIBLE);
        Activity activity = guard.requireActivity();
        assertFalse(activity.findViewById(R.id.vp_guard_tutorial).isShown());

        TestHost.shown(activity, R.id.vpn_btn).performClick();
        // The engine waits for the server first: the button is off while connecting.
        app.sendBroadcast(new Intent("connectionState").putExtra("state", "WAIT"));
        await(() -> !guard.vpnButton.isEnabled());
        runStartedVpnService();
        await(() -> guard.infoBodyText.getText().toString().equals(app.getString(R.string.now_protected)));
        TestHost.shown(activity, R.id.ctv_info_body);
        assertFalse(guard.loadingDialog.isShowing());
        assertTrue(guard.vpnButton.isEnabled());

        guard.vpnButton.performClick();
        await(() -> guard.infoBodyText.getText().toString()
                .equals(app.getString(R.string.profileBasic_not_activation_body)));
        assertEquals("Disconnect Successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(guard.vpnButton.isEnabled());
    }

    @Test
    public void freeTrialShowsDaysLeftAndTheAddressTheServerSees() throws Exception {
        UserProfile user = TestHost.signedIn("jack", "password1");
        TestHost.api().freeTrial("Token " + user.getToken(), user.getUser_id()).execute();
        MainGuardFragment guard = guard();
        Activity activity = guard.requireActivity();
        await(() -> guard.trialCountText.getText().toString().equals("Your trial ends in 3 days"));
        TestHost.shown(activity, R.id.tv_trial_count);
        await(() -> guard.ipAddressText.getText().toString().equals("127.0.0.1"));
        assertFalse(guard.upgradeCard.isShown());
    }

    @Test
    public void trialIsNewOnceThenAssigned() throws Exception {
        UserProfile user = TestHost.signedIn("irene", "password1");
        MainGuardFragment guard = guard();
        // The main screen's own trial request on resume was the first: it started the trial.
        await(() -> !TestHost.active(user).isEmpty());
        assertEquals("Free Trial", TestHost.active(user).get(0).getPlan());
        guard.trialButton.performClick();
        await(() -> "You already assigned for the 3 days free trial!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, guard.trialButton.getVisibility());
    }

    @Test
    public void signedOutShowsTheTutorialAndTheSignInPrompt() {
        MainGuardFragment guard = guard();
        assertEquals(4, TestHost.<ViewPager>shown(guard.requireActivity(), R.id.vp_guard_tutorial).getAdapter().getCount());
        TestHost.shown(guard.requireActivity(), R.id.btn_three_days_trial_vpn).performClick();
        assertTrue(guard.dialog.isShowing());
        TextView title = guard.dialog.findViewById(R.id.txt_dialog_title);
        assertEquals(app.getString(R.string.label_dialog_title), title.getText().toString());

        // Leaving the tab and coming back leaves one VPN state receiver, the new view's.
        MainActivity activity = (MainActivity) guard.requireActivity();
        activity.navigationView.setSelectedItemId(R.id.navigation_myNumber);
        activity.navigationView.setSelectedItemId(R.id.navigation_guard);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != guard);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("connectionState")).count());
    }
}
