package com.ixrelix.dev.dialer;

import static com.ixrelix.dev.TestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.voip.CallActivity;
import com.ixrelix.dev.voip.VoipService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DialerTest {
    private Application app;
    private ServiceController<VoipService> voip;

    @Before
    public void setUp() throws Exception {
        StubServer server = TestHost.server();
        UserProfile user = TestHost.signedIn("liam1", "password1");
        TestHost.subscribe(server, user, "Platinum Monthly");
        app = RuntimeEnvironment.getApplication();
        TestHost.store().edit().putString("SlyGuardNumber", "5550100001").apply();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The OS's part: the SIP service runs.
        voip = Robolectric.buildService(VoipService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        voip.destroy();
    }

    private DialFragment dialer() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> "true".equals(TestHost.store().getString("subscriptions", "")));
        activity.navigationView.setSelectedItemId(R.id.navigation_dialer);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DialFragment);
        return (DialFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void dial(DialFragment dialer, String number) {
        for (char digit : number.toCharArray()) {
            TestHost.shown(dialer.requireActivity(), dialer.getResources().getIdentifier(
                    "btn_key_" + digit, "id", dialer.requireContext().getPackageName())).performClick();
        }
    }

    @Test
    public void keysAndDeleteBuildTheNumber() {
        DialFragment dialer = dialer();
        dial(dialer, "20255");
        assertFalse(dialer.binding.guardCallButton.isEnabled());
        dial(dialer, "50147");
        assertEquals("+2025550147", dialer.binding.tvDialNumber.getText().toString());
        assertTrue(dialer.binding.guardCallButton.isEnabled());
        TestHost.shown(dialer.requireActivity(), R.id.btn_delete).performClick();
        assertEquals("+202555014", dialer.binding.tvDialNumber.getText().toString());
        TestHost.shown(dialer.requireActivity(), R.id.btn_paste);
    }

    @Test
    public void aShortNumberIsRefused() {
        DialFragment dialer = dialer();
        dial(dialer, "12345");
        dialer.binding.guardCallButton.performClick();
        assertEquals("Please make sure the number is filled correctly!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallOpensTheCallScreenAndEndsOnDecline() {
        DialFragment dialer = dialer();
        dial(dialer, "15551234567");
        TestHost.shown(dialer.requireActivity(), R.id.btn_guard_call).performClick();
        Intent callScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), callScreen.getComponent().getClassName());
        assertEquals(Call.State.OutgoingProgress, VoipService.getCore().getCurrentCall().getState());

        CallActivity call = Robolectric.buildActivity(CallActivity.class, callScreen).setup().get();
        assertEquals("Calling", call.statusView.getText().toString());
        // Near covers the screen; far, on a sensor whose whole range is 1 cm, uncovers it.
        Sensor shortRange = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(shortRange).setMaximumRange(1f);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(shortRange).setValues(new float[]{0f}).build());
        assertTrue(call.blackDialog.isShowing());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(shortRange).setValues(new float[]{1f}).build());
        assertFalse(call.blackDialog.isShowing());
        VoipService.getCore().getCurrentCall().remoteAnswer();
        assertTrue(call.muteButton.isEnabled());
        call.declineButton.performClick();
        assertEquals(0, VoipService.getCore().getCallsNb());
        assertTrue(call.isFinishing());
    }

    @Test
    public void aCallScreenWaitsForTheServiceThenRegisters() {
        voip.destroy();
        Intent callScreen = new Intent(app, CallActivity.class).putExtra("fromDialer", true).putExtra("callingNumber", "5551234567");
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callScreen).setup().get();
        assertTrue(call.connectingDialog.isShowing());
        // The OS's part: the service the screen started runs.
        assertEquals(VoipService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        voip = Robolectric.buildService(VoipService.class).create().startCommand(0, 1);
        await(() -> !call.connectingDialog.isShowing());
        assertNotNull(VoipService.getCore().getDefaultAccount());
    }

    @Test
    public void anIncomingCallIsAnsweredAndMuted() {
        // The OS's part: the ringtone plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        VoipService.getCore().receiveCall("+5550001111");
        MediaPlayer firstRing = VoipService.ringtone;
        VoipService.getCore().getCurrentCall().terminate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstRing).getState());
        VoipService.getCore().receiveCall("+5550002222");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // The notification's Answer, which names this call's caller.
        Intent answer = shadowOf(PendingIntent.getActivity(app, 1, new Intent(app, CallActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)).getSavedIntent();
        assertEquals("+5550002222", answer.getStringExtra("callerNumber"));
        CallActivity call = Robolectric.buildActivity(CallActivity.class, answer).setup().get();
        assertEquals(Call.State.Connected, VoipService.getCore().getCurrentCall().getState());
        call.muteButton.performClick();
        assertFalse(VoipService.getCore().micEnabled());
        VoipService.getCore().getCurrentCall().terminate();
        assertTrue(call.isFinishing());
    }
}
