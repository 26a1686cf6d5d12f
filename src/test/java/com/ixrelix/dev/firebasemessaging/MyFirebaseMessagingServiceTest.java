package com.ixrelix.dev.firebasemessaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.TestHost;
import com.ixrelix.dev.voip.CallActivity;
import com.ixrelix.dev.message.ui.SlyMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MyFirebaseMessagingServiceTest.DeviceRingtones.class, MyFirebaseMessagingServiceTest.SilentRingtone.class})
public class MyFirebaseMessagingServiceTest {
    /** The device's notification sound, which the host has none of. */
    @Implements(RingtoneManager.class)
    public static class DeviceRingtones {
        @Implementation
        protected static Ringtone getRingtone(Context context, Uri uri) {
            return Shadow.newInstanceOf(Ringtone.class);
        }
    }

    @Implements(Ringtone.class)
    public static class SilentRingtone {
        @Implementation
        protected void play() {
        }
    }

    private Application app;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new AppUtils2(app);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void push(String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        service.onMessageReceived(new RemoteMessage(data, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushCountsUnreadAndItsNotificationOpensTheMessages() {
        push("New message", "Hello");
        push("New message", "Hello again");
        assertEquals(2, TestHost.store().getInt("slyguardNotification", 0));
        assertEquals(2, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "notification".equals(i.getAction())).count());

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SlyMessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCodeMessageOpensItsLink() {
        push("WhatsApp", "Your whatsapp code: 123-456");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://v.whatsapp.com/123456", open.getDataString());
    }

    @Test
    public void anIncomingCallPushShowsTheCallNotification() {
        push("5550003333", "Incoming call");
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("IncomingCall", notification.getChannelId());
        assertEquals("IncomingCall", notifications.getNotificationChannel("IncomingCall").getId());
        push("5550004444", "Incoming call");
        PendingIntent answer = PendingIntent.getActivity(app, 11, new Intent(app, CallActivity.class)
                .setPackage(app.getPackageName()), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        assertEquals("5550004444", shadowOf(answer).getSavedIntent().getStringExtra("callerNumber"));
    }
}
