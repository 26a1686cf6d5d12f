/*
 * Runs one SIP call screen on top of the linphone Core that VoipService owns. onCreate reads the
 * intent extras to choose between outgoing ("fromDialer") and incoming, then registers the user,
 * answers, declines or simply finishes. Registration may start VoipService, poll on a thread until
 * it runs, and then add a SIP account derived from a stored number. coreListener turns the mute
 * and speaker buttons on or off as the call state changes and finishes on Released. It is attached
 * in onResume or during registration and removed in onPause. A proximity reading covers the screen
 * with a black full-screen dialog, and answering first needs RECORD_AUDIO, requested with code
 * 100.
 */
package com.ixrelix.dev.voip;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import listeners.DeclineClickListener;
import listeners.MuteClickListener;
import listeners.SpeakerClickListener;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomTextView;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.linphone.core.Account;
import org.linphone.core.AccountParams;
import org.linphone.core.Address;
import org.linphone.core.AuthInfo;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;
import org.linphone.core.TransportType;

import app.util.AppUtils;

public class CallActivity extends AppCompatActivity implements SensorEventListener {
    public CardView answerButton, declineButton, muteButton, speakerButton;
    public ImageView micIcon;
    public CustomTextView titleView, statusView, callerView;
    public NotificationManager notificationManager;
    public SensorManager sensorManager;
    public Sensor proximitySensor;
    public Dialog blackDialog;
    public Core core;
    public ProgressDialog connectingDialog;
    /**
     * Stays null with no extras or for outgoing calls; the code compares it with "yes", "no",
     * "pushNo" and "pushYes".
     */
    public String answerExtra = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        // Wakes the screen, keeps it on and shows the call over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Full-screen black dialog that onSensorChanged shows while something is close to the
        // sensor, blanking the screen.
        blackDialog = new Dialog(CallActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        blackDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        blackDialog.setContentView(R.layout.black_dialog_layout);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        Toolbar toolbar = findViewById(R.id.calls_toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.profile_bg));
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // it's night!
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.profile_bg));
                break;

        }

        micIcon = findViewById(R.id.iv_mic);
        titleView = findViewById(R.id.callActivity_title);
        statusView = findViewById(R.id.txt_status_call);
        callerView = findViewById(R.id.txt_caller);
        muteButton = findViewById(R.id.btn_mute);
        speakerButton = findViewById(R.id.btn_speaker);
        // Stay disabled until the call reaches Connected or is answered here.
        AppUtils.disableView(muteButton);
        AppUtils.disableView(speakerButton);
        answerButton = findViewById(R.id.btn_answer);
        declineButton = findViewById(R.id.btn_decline);

        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerWithPermission();
            }
        });

        declineButton.setOnClickListener(new DeclineClickListener(this, 2));

        muteButton.setOnClickListener(new MuteClickListener(this, 1));

        speakerButton.setOnClickListener(new SpeakerClickListener(this, 1));

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            answerExtra = null;
        } else {
            if (extras.containsKey("fromDialer")) {
                titleView.setText("ON NET CALL");
                // String.format turns a missing "callingNumber" into the text "null" rather than a
                // null reference.
                String slyguardToCall = formatPhoneNumber(String.format("%s", extras.getString("callingNumber")));
                callerView.setText(slyguardToCall);
                if (extras.getBoolean("fromDialer")) {

                }

                statusView.setText("Calling");
                answerButton.setVisibility(View.GONE);

            } else {
                titleView.setText(R.string.IncomingCall);

                answerExtra = extras.getString("answer");
                String number = extras.getString("callerNumber");
                // Drops the first character of "callerNumber"; a missing extra throws
                // NullPointerException here, outside any catch.
                String slyguard = number.substring(1);
                callerView.setText(formatPhoneNumber(slyguard));

            }

        }

        // Clears every notification this app has posted.
        notificationManager.cancelAll();
        // With the service stopped, the user is registered unless the call was declined, and a
        // declined call just finishes because there is no call to end. With the service running,
        // "yes" answers, while "no" or "pushNo" terminate the call and finish. A running service
        // with null or "pushYes" does nothing here; "pushYes" is answered when IncomingReceived
        // arrives.
        if (!VoipService.isRunning() && (answerExtra == null || (!answerExtra.equals("no") && !answerExtra.equals("pushNo")))) {
            registerVoipUser();
        } else if (!VoipService.isRunning() && (answerExtra != null && (answerExtra.equals("no") || answerExtra.equals("pushNo")))) {
            finish();
        } else if (answerExtra != null && answerExtra.equals("yes")) {
            answerWithPermission();
        } else if (answerExtra != null && (answerExtra.equals("no") || answerExtra.equals("pushNo"))) {
            declineCall();
            finish();
        }
    }

    /**
     * Request code 100 is the one onRequestPermissionsResult checks before answering.
     */
    public void answerWithPermission() {
        if (ContextCompat.checkSelfPermission(CallActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    100);
        } else {
            answerCall();
        }
    }

    /**
     * A single final instance, so the listener that onPause removes is the same object that was
     * added.
     */
    public final CoreListenerStub coreListener = new CoreListenerStub() {


        @Override
        public void onCallStateChanged(@NonNull Core core, @NonNull Call call, Call.State state, @NonNull String message) {
            // Every state change clears all of this app's notifications.
            notificationManager.cancelAll();

            switch (state) {
                case Connected:
                    // This stats means the call has been established, not that the media is
                    // encrypted and therefore ready for communication !
                    AppUtils.enableView(muteButton);
                    AppUtils.enableView(speakerButton);

                    break;
                case IncomingReceived:
                    try {
                        // connectingDialog is null if it was never shown; the resulting
                        // NullPointerException is swallowed by the catch.
                        if (connectingDialog.isShowing()) {
                            connectingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    if ("pushYes".equals(answerExtra)) {
                        answerWithPermission();
                    }

                    break;
                // Released ends the screen whatever the earlier state was, for incoming and
                // outgoing calls alike.
                case Released:
                    AppUtils.disableView(muteButton);
                    AppUtils.disableView(speakerButton);
                    finish();
                    break;
                default:
                    break;

            }

        }
    };

    /**
     * The stored number defaults to "", which is not null, so an empty number reaches
     * configureAccount and fails there with a toast. With the service running, it dismisses the
     * connecting dialog, then either configures an account when there is no default or just
     * attaches the listener. Otherwise it shows the dialog, starts the service and spawns
     * WaitForServiceThread, which calls this method again so it takes the running branch.
     * Exceptions are swallowed.
     */
    public void registerVoipUser() {
        SharedPreferences spref = getSharedPreferences("com.ixrelix.store", MODE_PRIVATE);
        String path = spref.getString("SlyGuardNumber", "");
        if (path != null) {
            String number = path;
            try {
                android.util.Log.d("CallActivity", "configureAccount: registerVoipUser");
                if (VoipService.isRunning()) {
                    if (connectingDialog != null) {
                        connectingDialog.dismiss();
                    }
                    Core core1 = VoipService.getCore();
                    if (core1 != null) {
                        android.util.Log.d("CallActivity", "configureAccount: VoipService.isReady()");
                        if (core1.getDefaultAccount() == null) {
                            android.util.Log.d("CallActivity", "configureAccount: account == null");
                            configureAccount(number);
                        } else {
                            core1.addListener(coreListener);
                        }
                    }

                } else {
                    showConnectingDialog();
                    startService(new Intent().setClass(this, VoipService.class));
                    new WaitForServiceThread().start();
                }
            } catch (Exception e) {
                // ignored
            }

        }

    }

    /**
     * Polls every 15 ms with no timeout, then goes back to registerVoipUser on the UI thread; an
     * interrupt ends the thread through the RuntimeException.
     */
    public class WaitForServiceThread extends Thread {
        @Override
        public void run() {
            while (!VoipService.isRunning()) {
                try {
                    //noinspection BusyWait
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    throw new RuntimeException("waiting thread sleep() has been interrupted");
                }
            }
            runOnUiThread(CallActivity.this::registerVoipUser);
        }
    }


    /**
     * Builds the password from the number: number × 2 / 10 in long arithmetic, then its third
     * digit becomes a letter. For "5551234567" this gives 11102469134, then 1110246913, and the
     * third digit '1' becomes 'a', so the password is "11a0246913". A non-numeric or empty number,
     * a result of fewer than three digits, or a missing core throws and ends in the toast.
     */
    public void configureAccount(String number) {
        try {
            long p = (Long.parseLong(number) * 2) / 10;
            char[] chars = String.valueOf(p).toCharArray();

            // the third digit is replaced by a letter: 0 -> 'o', 1..9 -> 'a'..'i'
            char[] gtp = new char[]{'o', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i'};
            // After a swap, chars[2] holds a letter whose getNumericValue is 10 or more, so later
            // passes never match again and at most one replacement happens.
            for (int i = 0; i < 10; i++) {
                if (Character.getNumericValue(chars[2]) == i) {
                    chars[2] = gtp[i];
                }


            }
            String pass = String.valueOf(chars);
            AuthInfo authInfo = Factory.instance().createAuthInfo(number, null,
                    pass, null, null,
                    "voip.example:5080", null);


            AccountParams accountParams = VoipService.getCore().createAccountParams();
            Address identity = Factory.instance().createAddress("sip:" + number + "@voip.example:5080");
            accountParams.setIdentityAddress(identity);
            Address address = Factory.instance().createAddress("sip:voip.example:5080");
            // Registration to the server is sent over UDP.
            address.setTransport(TransportType.Udp);
            accountParams.setServerAddress(address);
            accountParams.setRegisterEnabled(true);


            accountParams.setPushNotificationAllowed(true);

            // The auth info is added before the account, and the listener is attached before the
            // account is added and made default, so both are in place once registration starts.
            VoipService.getCore().addAuthInfo(authInfo);

            Account account = VoipService.getCore().createAccount(accountParams);


            VoipService.getCore().addListener(coreListener);


            VoipService.getCore().addAccount(account);


            VoipService.getCore().setDefaultAccount(account);
        } catch (Exception e) {
            Toast.makeText(CallActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Takes the current call, or the first one listed when there is no current call; getCallsNb()
     * > 0 makes sure index 0 exists. A null core does nothing and shows no message.
     */
    public void answerCall() {
        core = VoipService.getCore();
        if (core != null) {
            if (core.getCallsNb() > 0) {
                Call call = core.getCurrentCall();
                VoipService.getCore().createCallParams(call);
                if (call == null) {
                    call = core.getCalls()[0];
                }
                call.accept();

                // The buttons are enabled here at once instead of waiting for the Connected state.
                answerButton.setVisibility(View.GONE);
                AppUtils.enableView(muteButton);
                AppUtils.enableView(speakerButton);
            } else {
                Toast.makeText(CallActivity.this, "No Incoming call, to be answer!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void declineCall() {
        core = VoipService.getCore();
        if (core != null) {
            if (core.getCallsNb() > 0) {
                Call call = core.getCurrentCall();
                if (call == null) {
                    call = core.getCalls()[0];
                }
                // Ends the chosen call; the Released state that follows makes coreListener finish
                // the activity.
                call.terminate();

            } else {
                Toast.makeText(CallActivity.this, "No Incoming call, to be decline!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Always adds "+1 " in front of US-style formatting; PhoneNumberUtils.formatNumber returns
     * null for input it cannot format, which gives "+1 null".
     */
    public String formatPhoneNumber(String phoneNumber) {
        String formatCC = "+1 ";
        final String mainNumber = PhoneNumberUtils.formatNumber(phoneNumber, Locale.US.getCountry());
        return formatCC + mainNumber;
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialogs before destroy keeps their windows from leaking.
        blackDialog.dismiss();
        if (connectingDialog != null) {
            connectingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates getIntent(); the extras handling in onCreate does not run again for the new
        // intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        if (VoipService.isRunning()) {
            Core core1 = VoipService.getCore();
            if (core1 != null) {
                // Stops state callbacks while the screen is hidden; onResume adds the listener
                // back.
                core1.removeListener(coreListener);
            }
        }
        super.onPause();
        sensorManager.unregisterListener(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults array, as when the request is cancelled, also falls into the
            // toast branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                answerCall();
            } else {
                Toast.makeText(CallActivity.this, "Permission not granted!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Proximity events arrive only between onResume and onPause.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        // Listens to the call's state while shown; onPause stops listening.
        if (VoipService.isRunning() && VoipService.getCore() != null) {
            VoipService.getCore().addListener(coreListener);
        }

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the distance in centimetres. On a sensor whose range is 1 cm, a reading of
        // 1 is at least min(5, 1) and dismisses the cover, while 0 shows it. With an 8 cm range, a
        // reading of 3 is below 5 and shows it.
        float distance = event.values[0];

        // Far is 5 cm, or the sensor's whole range where that is shorter.
        if (distance >= Math.min(5.0, event.sensor.getMaximumRange())) {
            if (blackDialog.isShowing()) {
                blackDialog.dismiss();
            }
        } else {
            blackDialog.show();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void showConnectingDialog() {
        // Created once and reused, and not cancelable, so it stays up until registerVoipUser,
        // IncomingReceived or onDestroy dismisses it.
        if (connectingDialog == null) {
            connectingDialog = new ProgressDialog(this);
            connectingDialog.setCancelable(false);
        }
        connectingDialog.show();
        // The custom layout is set after show(), and the text view lookup depends on that layout
        // being in place.
        connectingDialog.setContentView(R.layout.voip_progress_bar);
        CustomTextView txt = connectingDialog.findViewById(R.id.ctv_dialog_txt);
        txt.setText("Connecting...");
        connectingDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

    }

}
