/*
 * Runs a Linphone Core in a service and turns its call events into notifications and a ringtone.
 * onCreate enables log collection, builds the call listener, copies config files from raw
 * resources and creates the Core. onStartCommand records the static instance and starts the Core,
 * or creates it if onCreate failed. It also has a timer post core.iterate() to the main-thread
 * handler every 20 ms. The listener notifies and rings on an incoming call, clears notifications
 * when a call ends and stops the ringtone on other states; onDestroy undoes this and clears the
 * instance read by getCore and isRunning.
 */
package com.ixrelix.dev.voip;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixrelix.dev.R;

import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;
import org.linphone.core.LogCollectionState;
import org.linphone.mediastream.Version;

public class VoipService extends Service  {
   /**
    * Created in onCreate, or in onStartCommand when that failed; it stays null if both attempts
    * throw.
    */
   public  Core core;
    public Timer timer;
    /**
     * Used by the timer task to move core.iterate() off the timer thread.
     */
    public Handler handler;
    public String ringtonePath=null;
    public AudioManager audioManager;

    /**
     * Set only by onStartCommand, not by onCreate, and cleared by onDestroy or a failed start;
     * both static methods below read it.
     */
    public static VoipService instance;

    /**
     * Returns null before the first start command, after destruction, or when the Core could not
     * be created, so callers must check the result.
     */
    public static Core getCore() {
        if (instance != null && instance.core != null) {
            return instance.core;
        }
        return null;
    }

    public static boolean isRunning() {
        return instance != null;
    }


    /**
     * Static, so one player is shared by every instance of the service and can be stopped through
     * any of them.
     */
    public static MediaPlayer ringtone;

    /**
     * Passing true releases any earlier player and creates a new looping one; false stops and
     * releases it. Any exception is swallowed.
     */
    public void setRinging(boolean ring){
        Log.d("ringing", "StartStopRinging: "+ring);
        try{
            if(ring){
                if (ringtone!=null){
                    ringtone.release();
                }
                // MediaPlayer.create returns null when it fails, so the next line throws and the
                // catch leaves the call silent.
                ringtone= MediaPlayer.create(getApplicationContext(), R.raw.ringtone);
                ringtone.setLooping(true);
                ringtone.start();

            }else{

                if (ringtone!=null){
                    if (ringtone.isPlaying()){
                        ringtone.stop();
                    }
                    ringtone.release();
                    ringtone = null;
                }
            }
        }
            catch (Exception e){
                // ignored
            }
        }


    @Override
    public void onCreate() {
        super.onCreate();
        try {

            // This is the directory openFileOutput writes into, so the config copies land at the
            // paths createCore reads below.
            String basePath = getFilesDir().getAbsolutePath();
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            ringtonePath=  basePath+ "/oldphone_mono.wav";
            Log.d("TAG", "onCreate: "+ringtonePath);

            Factory.instance().setLogCollectionPath(basePath);
            Factory.instance().enableLogCollection(LogCollectionState.Enabled);
            Factory.instance().setDebugMode(true, getString(R.string.app_name));

            org.linphone.core.tools.Log.i(" ==== Device information dump ====");
            logDeviceInfo();
            logAppVersion();

            // A no-argument Handler binds to the current thread's looper; onCreate runs on the
            // main thread, so iterate calls posted here run there.
            handler = new Handler();

            // Built before any Core exists; both createCore paths register it right after creating
            // the Core.
            coreListener = new CoreListenerStub() {
                @Override
                public void onCallStateChanged(@NotNull Core core, @NotNull Call call, Call.State state, @NotNull String message) {
                    Log.d("Message", "onCallStateChanged: " + message);
                    // Username of the call log's from-address; it becomes the notification text
                    // and the callerNumber extra.
                    String number = call.getCallLog().getFromAddress().getUsername();

                    if (state == Call.State.IncomingReceived) {
                        String callerData = number;
                        RemoteViews collapsedView = new RemoteViews(getPackageName(),
                                R.layout.custom_call_notification
                        );
                        RemoteViews expandedView = new RemoteViews(getPackageName(),
                                R.layout.custom_call_notification_big
                        );
                        collapsedView.setTextViewText(R.id.tv_callBody, "You receive a call from " + callerData);
                        expandedView.setTextViewText(R.id.tv_callBodyBig, "You receive a call from " + callerData);
                        // Channels exist only from O (API 26). The channel is requested on every
                        // incoming call, and creating one whose id already exists adds no second
                        // channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            CharSequence name = getString(R.string.channel_name);
                            String description = getString(R.string.channel_description);
                            int importance = NotificationManager.IMPORTANCE_HIGH;
                            NotificationChannel channel = new NotificationChannel("IncomingCall", name, importance);
                            channel.setDescription(description);
                            NotificationManager notificationManager = getSystemService(NotificationManager.class);
                            notificationManager.createNotificationChannel(channel);
                        }
                        // Tapping the body passes only the number, while the buttons add answer
                        // "yes" or "no". NEW_TASK is required to start an activity from a service,
                        // and SINGLE_TOP delivers to an instance already on top instead of
                        // stacking another.
                        Intent notificationIntent = new Intent(getApplicationContext(), CallActivity.class);
                        notificationIntent.putExtra("callerNumber", callerData);
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Intent answerIntent = new Intent(getApplicationContext(), CallActivity.class);
                        answerIntent.putExtra("callerNumber", callerData);
                        answerIntent.putExtra("answer", "yes");
                        answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        Intent declineIntent = new Intent(getApplicationContext(), CallActivity.class);
                        declineIntent.putExtra("callerNumber", callerData);
                        declineIntent.putExtra("answer", "no");
                        declineIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // Request codes 0, 1 and 2 keep the three PendingIntents distinct. All
                        // three target CallActivity, and with the same code the later ones would
                        // be matched to the first. FLAG_ONE_SHOT makes each usable once, and
                        // FLAG_UPDATE_CURRENT gives one still unused this call's caller.
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        PendingIntent answerCallPendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, answerIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        PendingIntent endCallPendingIntent = PendingIntent.getActivity(getApplicationContext(), 2, declineIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        collapsedView.setOnClickPendingIntent(R.id.btn_Answer, answerCallPendingIntent);
                        collapsedView.setOnClickPendingIntent(R.id.btn_Decline, endCallPendingIntent);
                        expandedView.setOnClickPendingIntent(R.id.btn_AnswerBig, answerCallPendingIntent);
                        expandedView.setOnClickPendingIntent(R.id.btn_DeclineBig, endCallPendingIntent);
                        // From O the collapsed and expanded custom views carry the buttons and the
                        // notification is posted with id 1. Before O, standard actions carry them
                        // and id 1 becomes the foreground notification.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationManager NM = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                            NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "IncomingCall");
                            notification.setSmallIcon(R.drawable.ic_guard_icon_green);
                            notification.setPriority(NotificationCompat.PRIORITY_MAX);
                            notification.setCategory(String.valueOf(NotificationCompat.CATEGORY_CALL));
                            notification.setOnlyAlertOnce(false);
                            notification.setAutoCancel(false);
                            notification.setContentIntent(pendingIntent);
                            notification.setOngoing(true);
                            notification.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                            notification.setCustomContentView(collapsedView);
                            notification.setCustomBigContentView(expandedView);
                            notification.setFullScreenIntent(pendingIntent, false);
                            NM.notify(1, notification.build());
                        }else {
                            NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "IncomingCall");
                            notification.setSmallIcon(R.drawable.ic_guard_icon_green);
                            notification.setContentTitle("Incoming Call!");
                            notification.setContentText(("You receive a call from " + callerData));
                            notification.setOnlyAlertOnce(false);
                            notification.setPriority(NotificationCompat.PRIORITY_MAX);
                            notification.setCategory(String.valueOf(NotificationCompat.CATEGORY_CALL));
                            notification.setAutoCancel(true);
                            notification.setContentIntent(pendingIntent);
                            notification.setOngoing(true);
                            notification.addAction(R.drawable.ic_end_call, "Decline", endCallPendingIntent);
                            notification.addAction(R.drawable.ic_answer, "Answer", answerCallPendingIntent);
                            notification.setFullScreenIntent(pendingIntent, false);
                            startForeground(1, notification.build());
                        }
                        // Only normal ringer mode plays the ringtone; silent and vibrate modes get
                        // the notification without sound.
                        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                            setRinging(true);
                        }
                    } else if (state == Call.State.End) {
                        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.cancelAll();
                        // Before O the notification is the foreground one, which only this removes.
                        stopForeground(true);
                    } else if (state == Call.State.Connected) {
                        setRinging(false);
                    } else if (state == Call.State.Released) {
                        setRinging(false);
                    } else {
                        setRinging(false);
                    }
                }
            };

            // The user config .linphonerc is copied from the default resource only when absent, so
            // settings saved to it survive. The factory config is overwritten on every onCreate,
            // so changes to that resource take effect.
            try {
                String linphonerc = basePath + "/.linphonerc";

                File f = new File(linphonerc);
                if (!f.exists()) {
                    copyRawResource(R.raw.voiprc_default, f.getName());
                }
                copyRawResource(R.raw.voiprc_factory, "linphonerc");
            } catch (IOException e) {
                org.linphone.core.tools.Log.e(e);
            }
            // If createCore throws, core stays null and onStartCommand creates it instead.
            // configureCertificatesPath dereferences core, so it must come after creation.
            try {
                core = Factory.instance().createCore(
                        basePath + "/.linphonerc", basePath + "/linphonerc", this);
                core.addListener(coreListener);
                configureCertificatesPath();
            }catch (Exception e){
                // ignored
            }
        }catch (Exception e){
            // ignored
        }
   }
    public CoreListenerStub coreListener;
    /**
     * Makes the user-certs directory under the files directory if missing and points the Core at
     * it. A failed mkdir is logged, but the path is still set; call only once core is non-null.
     */
    public final void configureCertificatesPath() {
        // Set Certificate  path
        String i = getFilesDir().getAbsolutePath() + "/user-certs";
        File f = new File(i);
        if (!f.exists()) {
            if (!f.mkdir()) {
                org.linphone.core.tools.Log.e(i + " can't be created.");
            }
        }
        core.setUserCertificatesPath(i);
    }

    /**
     * Copies a raw resource into the private files directory under name, replacing any existing
     * file; name must be a bare file name because openFileOutput rejects path separators. Data
     * moves in chunks of up to 8048 bytes until read returns -1.
     */
    public final void copyRawResource(int id, String name) throws IOException {
        FileOutputStream outputStream = openFileOutput(name, MODE_PRIVATE);
        InputStream inputStream = getResources().openRawResource(id);
        byte buf[] = new byte[8048];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * Builds one multi-line log entry with device, model, maker, SDK level and CPU ABIs; the ABI
     * list ends with a trailing comma.
     */
    public final void logDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("DEVICE=").append(Build.DEVICE).append("\n");
        sb.append("MODEL=").append(Build.MODEL).append("\n");
        sb.append("MANUFACTURER=").append(Build.MANUFACTURER).append("\n");
        sb.append("SDK=").append(Build.VERSION.SDK_INT).append("\n");
        sb.append("Supported ABIs=");
        for (String abi : Version.getCpuAbis()) {
            sb.append(abi).append(", ");
        }
        sb.append("\n");
        org.linphone.core.tools.Log.i(sb.toString());
    }

    /**
     * Logs this package's versionName and versionCode, or an unknown marker when the package
     * lookup fails.
     */
    public final void logAppVersion() {
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            org.linphone.core.tools.Log.e(e);
        }
        if (pinfo != null) {
            org.linphone.core.tools.Log.i("[Service] Linphone version is ", pinfo.versionName + " (" + pinfo.versionCode + ")");
        } else {
            org.linphone.core.tools.Log.i("[Service] Linphone version is unknown");
        }
    }
    @Override
    public void onDestroy() {
        // Core and timer are only both set after a successful onStartCommand.
        if (core != null) core.removeListener(coreListener);

        // The timer stops before the Core, so no new iterate is scheduled, and nulling core makes
        // iterate runnables already queued on the handler do nothing.
        if (timer != null) timer.cancel();
        if (core != null) core.stop();
        core = null;
        // Clearing instance lets a later start command initialise again and makes getCore return
        // null.
        instance = null;

        super.onDestroy();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // A repeated start command returns at once, so no second timer is scheduled while an
        // instance is recorded.
        if (instance != null) {
            return START_STICKY;
        }
        // Set before setup, so isRunning is already true while setup runs; the catch resets it so
        // that the next start command retries.
        instance = this;
        try {
            // core is already set here when onCreate succeeded; otherwise the Factory settings are
            // repeated and the Core is created now.
            if (core != null  ) {
                core.start();
            } else {
                String basePath = getFilesDir().getAbsolutePath();
                Factory.instance().setLogCollectionPath(basePath);
                Factory.instance().enableLogCollection(LogCollectionState.Enabled);
                Factory.instance().setDebugMode(true, getString(R.string.app_name));
                core = Factory.instance().createCore(
                        basePath + "/.linphonerc", basePath + "/linphonerc", this);
                core.addListener(coreListener);
                configureCertificatesPath();
            }

            TimerTask lTask = new TimerTask() {
                @Override
                public void run() {
                    // The timer thread only posts, so iterate runs on the handler's main thread;
                    // the null check covers runs still queued after onDestroy.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (core != null) {
                                core.iterate();
                            }
                        }
                    });
                }
            };

            //Core must be iterated throughout application lifecycle
            timer = new Timer("SLYGuardVoip scheduler");
            // The first run starts without delay; each later run follows 20 ms after the previous
            // one, since schedule uses fixed delay.
            timer.schedule(lTask, 0, 20);

        }catch (Exception e){
            // Undoing the instance makes isRunning false and lets the next start retry, and the
            // user sees a short error toast.
            instance = null;
            AppUtils.showToast(this,"Error1!!!",Toast.LENGTH_SHORT);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only the default runs, so removing the app's task does not stop the service or the Core.
        super.onTaskRemoved(rootIntent);
    }
}
