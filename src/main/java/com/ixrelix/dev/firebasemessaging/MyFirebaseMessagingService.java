package com.ixrelix.dev.firebasemessaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;
import com.ixrelix.dev.voip.CallActivity;
import com.ixrelix.dev.voip.VoipService;

import de.blinkt.openvpn.core.OpenVPNService;

import app.util.AppUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public Handler handler=null;

    private static final Pattern urlPattern = Patterns.WEB_URL;
    public static String extractLastUrl(String text) {

        String ret="";
        String[] temp = text.split("\\s+");

        for (String s: temp) {
            Matcher matcher = urlPattern.matcher(s);
            if (matcher.find()) {
                String currentUrl = s;

                if (!currentUrl.toLowerCase().contains("http://") && !currentUrl.toLowerCase().contains("https://"))
                {
                    currentUrl ="https://"+currentUrl;
                }
                ret=currentUrl;
            }
        }

        return ret;
    }

    public static String extractDigits(String src) {
        StringBuilder builder = new StringBuilder(src.length());
        for(int i=0; i<src.length();i++) {
            char c = src.charAt(i);
            if(c >= '0' && c <= '9') {
                builder.append(c);
            }
        }

        return builder.toString();
    }

    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("slyguard.com", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public final void showNotification(String title, String body, String content) {
        createNotificationChannel();
        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("notification", "notification");
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "slyguard.com")
                .setSmallIcon(R.drawable.ic_guard_icon_green)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(content))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // notificationId is a unique int for each notification that you must define
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    public void showIncomingCallNotification(String callerNumber) {
        int notId=(int) System.currentTimeMillis();
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_call_notification);
        RemoteViews bigContentView = new RemoteViews(getPackageName(), R.layout.custom_call_notification_big);
        contentView.setTextViewText(R.id.tv_callBody,"You receive a call from "+callerNumber);
        bigContentView.setTextViewText(R.id.tv_callBodyBig,"You receive a call from "+callerNumber);

        createNotificationChannel();
        // The call notification goes to the "IncomingCall" channel, which must exist first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel callChannel = new NotificationChannel("IncomingCall",
                    getString(R.string.channel_name), NotificationManager.IMPORTANCE_HIGH);
            callChannel.setDescription(getString(R.string.channel_description));
            getSystemService(NotificationManager.class).createNotificationChannel(callChannel);
        }
        Intent intent = new Intent(getApplicationContext(), CallActivity.class);
        intent.setPackage("com.ixrelix.dev");
        intent.putExtra("callerNumber",callerNumber);
        intent.putExtra("fcmPush",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent answerIntent = new Intent(getApplicationContext(), CallActivity.class);
        answerIntent.setPackage("com.ixrelix.dev");
        answerIntent.putExtra("callerNumber",callerNumber);
        answerIntent.putExtra("answer", "pushYes");
        answerIntent.putExtra("notId", (int)notId);
        answerIntent.putExtra("fcmPush",true);
        answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent declineIntent = new Intent(getApplicationContext(), CallActivity.class);
        declineIntent.setPackage("com.ixrelix.dev");
        declineIntent.putExtra("callerNumber",callerNumber);
        declineIntent.putExtra("answer", "pushNo");
        declineIntent.putExtra("notId",(int)notId);
        declineIntent.putExtra("fcmPush",true);
        declineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent piAnswer = PendingIntent.getActivity(getApplicationContext(), 11, answerIntent,
                flags);

        PendingIntent piDecline = PendingIntent.getActivity(getApplicationContext(), 22, declineIntent,
                flags);
        contentView.setOnClickPendingIntent(R.id.btn_Answer,piAnswer);
        contentView.setOnClickPendingIntent(R.id.btn_Decline,piDecline);
        bigContentView.setOnClickPendingIntent(R.id.btn_AnswerBig,piAnswer);
        bigContentView.setOnClickPendingIntent(R.id.btn_DeclineBig,piDecline);
        // notificationId is a unique int for each notification that you must define
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "IncomingCall");
            builder.setSmallIcon(R.drawable.ic_guard_icon_green);
            builder.setPriority(Notification.PRIORITY_MAX);
            builder.setCategory(Notification.CATEGORY_CALL);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
            builder.setAutoCancel(true);
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            builder.setCustomContentView(contentView);
            builder.setCustomBigContentView(bigContentView);
            builder.setFullScreenIntent(pendingIntent,true);
            builder.setContent(contentView);
            notificationManager.notify(notId, builder.build());
        }else{
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "IncomingCall")
                    .setSmallIcon(R.drawable.ic_guard_icon_green)
                    .setContentTitle("Incoming Call!")
                    .setContentText("You receive a call from "+callerNumber)
                    .setOnlyAlertOnce(false)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .addAction(R.drawable.ic_end_call,"Decline",piDecline)
                    .addAction(R.drawable.ic_answer,"Answer",piAnswer)
                    .setFullScreenIntent(pendingIntent,false);
            startForeground(notId, builder.build());
        }
    }

    public final void openUrl(String url){
        handler.post(new OpenUrlTask(this, url));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        r.play();

        int unreadSLYNotificationCount=0;

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> params = remoteMessage.getData();

            String title = params.get("title");
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                    "com.ixrelix.store", Context.MODE_PRIVATE);

            unreadSLYNotificationCount = prefs.getInt("slyguardNotification",0);

            unreadSLYNotificationCount++;

            //save unread notification count to sharedprefs
            SharedPreferences.Editor editor = getSharedPreferences("com.ixrelix.store", MODE_PRIVATE).edit();
            editor.putInt("slyguardNotification", unreadSLYNotificationCount);
            editor.apply();


            //send a broadcast so the app can update its unread notification count
            Intent intent = new Intent("notification");
            intent.setPackage("com.ixrelix.dev");
            sendBroadcast(intent);

            if((params.get("body")!=null) && (!params.get("body").equals(""))) {
                String body = params.get("body");
                if(body!=null) {

                    if (body.contains("whatsapp"))
                    {
                        String url = extractLastUrl(body);
                        if (!url.equals("")) {
                            handler.post(new OpenUrlTask(this, url));
                        }else{
                            String temp = extractDigits(body).substring(0, 6);

                            if (body.toLowerCase().contains("business"))
                            {
                                openUrl("https://b.whatsapp.com/"+temp);
                            } else
                            {
                                openUrl("https://v.whatsapp.com/"+temp);
                            }
                        }
                    } else if (body.contains("viber"))
                    {
                        String url = extractLastUrl(body);
                        if (!url.equals("")) {
                            if(url.contains("unv.viber")){
                                handler.post(new OpenUrlTask(this, url));
                            }else{
                                String temp = extractDigits(body).substring(0, 6);
                                openUrl("https://unv.viber.com/a/"+temp);
                            }
                        } else {
                            String temp = extractDigits(body).substring(0, 6);
                            openUrl("https://unv.viber.com/a/"+temp);
                        }
                    } else if (body.toLowerCase().contains("telegram"))
                    {
                        String url = extractLastUrl(body);
                        if (!url.equals("")) {
                            handler.post(new OpenUrlTask(this, url));
                        }else{
                            String temp = extractDigits(body).substring(0, 6);
                            openUrl("https://t.me/login/"+temp);
                        }

                    } else if (body.toLowerCase().contains("signal"))
                    {
                        String url = extractLastUrl(body);
                        if (!url.equals("")) {
                            handler.post(new OpenUrlTask(this, url));
                        } else {
                            String temp = extractDigits(body).substring(0, 6);
                            openUrl(""+temp);
                        }
                    }

                    if (body.contains("Incoming call"))
                    {
                        try {
                            Log.d("MyMessagingService", "onMessageReceived: Incoming call");

                            if(!VoipService.isRunning()){
                                showIncomingCallNotification(title);
                            }else if(!AppUtils.isServiceRunning(getApplicationContext(), VoipService.class)){
                                showIncomingCallNotification(title);
                            }else if(VoipService.getCore() == null){
                                showIncomingCallNotification(title);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        //show notification
                        showNotification(title, body,"");
                    }
                }
            }
        }

        String contentTxt="";
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification payload = remoteMessage.getNotification();
            //show notification
            String title = payload.getTitle();
            String body = payload.getBody();
            if(body!=null) {
                if(body.contains("Incoming call")){
                    if(!AppUtils.isServiceRunning(getApplicationContext(), OpenVPNService.class)) {
                        contentTxt = body + "\nPlease make sure your Sentinel security is ON.";
                    }
                }
                showNotification(title, body,contentTxt);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }
}
