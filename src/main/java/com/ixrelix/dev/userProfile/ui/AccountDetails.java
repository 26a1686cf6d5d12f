/*
 * Shows the signed-in user's name and per-type usage counts, and offers sign-out behind a
 * confirmation dialog. onCreate gets a PlanViewModel from the Dagger component and observes two
 * LiveData values on it: userProfile fills the name, and aesKeyCounts fills the count views. It
 * then calls loadProfile and sends the count request, whose callback is handed the same view
 * model. It also asks for the FCM device list once a token exists. A connectivity receiver is
 * registered in onStart and unregistered in onStop, so it listens only while the screen is
 * visible.
 */
package com.ixrelix.dev.userProfile.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.userProfile.model.GetAeskeyCount;

import injection.DaggerApplicationComponent;

import java.util.List;
import java.util.Locale;

import account.FcmDevicesCallback;
import account.NoClickListener;
import account.YesClickListener;

import network.ApiClient;

import app.util.ConnectivityReceiver;
import app.util.AppUtils2;

import viewmodel.AesKeyCountCallback;
import viewmodel.PlanViewModel;

public class AccountDetails extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public PlanViewModel viewModel;
    public CustomTextView userNameView, encryptedMsgCountView,
            encryptedImgsCountView, encryptedFilesCountView,
            encryptedBytesInCountView, encryptedBytesInOutCountView;
    /**
     * Read only in onCreate, where it must still be false for the FCM device request to be sent.
     */
    public boolean fcmChecked = false;
    /**
     * Created once per activity, so the register in onStart and the unregister in onStop act on
     * the same instance.
     */
    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Toolbar toolbar = findViewById(R.id.account_detail_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);

        }


        // Keeps only the night-mode bits of uiMode; an undefined mode matches neither case and
        // keeps the transparent full-screen settings from above.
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

        // initialize() must run before planViewModelProvider is read, or the view model comes from
        // a component that was not set up.
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) getApplication()).appComponent;
        appComponent.initialize();
        viewModel = appComponent.planViewModelProvider.get();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);

        userNameView = findViewById(R.id.tv_user_name);
        encryptedMsgCountView = findViewById(R.id.tv_encrypted_msg_count);
        encryptedImgsCountView = findViewById(R.id.tv_encrypted_imgs_count);
        encryptedFilesCountView = findViewById(R.id.tv_encrypted_files_count);
        encryptedBytesInCountView = findViewById(R.id.tv_encrypted_bites_in_count);
        encryptedBytesInOutCountView = findViewById(R.id.tv_encrypted_bites_in_out_count);
        // The observer is tied to this activity's lifecycle, so it stops after destroy; a null
        // profile leaves the name unchanged, and any exception from getUsername or setText is
        // swallowed.
        viewModel.userProfile.observe(AccountDetails.this, new Observer<UserProfile>() {
            @Override
            public void onChanged(@Nullable UserProfile userProfile) {
                if (userProfile != null) {
                    try {
                        userNameView.setText(userProfile.getUsername());
                    } catch (Exception e) {
                        // ignored
                    }

                }
            }
        });
        viewModel.loadProfile();
        // Created here when still null so observe has a target; the count callback below gets the
        // same view model.
        if (viewModel.aesKeyCounts == null) {
            viewModel.aesKeyCounts = new MutableLiveData<>();
        }
        viewModel.aesKeyCounts.observe(AccountDetails.this, new Observer<List<GetAeskeyCount>>() {
            @Override
            public void onChanged(List<GetAeskeyCount> getAeskeyCount) {

                // Entries are routed by their type tag, and unknown tags fall to default. A count
                // of zero or less leaves the view's layout text, and a later entry with the same
                // tag overwrites an earlier one. A null tag makes the string switch throw
                // NullPointerException.
                if (getAeskeyCount != null) {
                    for (int i = 0; i < getAeskeyCount.size(); i++) {
                        switch (getAeskeyCount.get(i).getEncryption_type()) {
                            case "text":
                                if (getAeskeyCount.get(i).getCount_key() > 0) {
                                    encryptedMsgCountView.setText(String.valueOf(getAeskeyCount.get(i).getCount_key()));
                                }
                                break;
                            case "file":
                                if (getAeskeyCount.get(i).getCount_key() > 0) {
                                    encryptedFilesCountView.setText(String.valueOf(getAeskeyCount.get(i).getCount_key()));
                                }
                                break;
                            case "image":
                                if (getAeskeyCount.get(i).getCount_key() > 0) {
                                    encryptedImgsCountView.setText(String.valueOf(getAeskeyCount.get(i).getCount_key()));
                                }
                                break;
                            // "byte_in" is written to encryptedBytesInOutCountView and "byte_out"
                            // to encryptedBytesInCountView.
                            case "byte_in":
                                if (getAeskeyCount.get(i).getCount_key() > 0) {

                                    String downloadCount;
                                    long bytesDownload = getAeskeyCount.get(i).getCount_key();
                                    // Picks the largest unit that is strictly above 1, using 1024
                                    // steps. For example, 5,242,880 bytes gives 5120 KB, then 5.00
                                    // MB, then about 0.005 GB, so the text is "5.00 MB". Exactly
                                    // 1,048,576 bytes is 1.0 MB, which is not above 1, so it shows
                                    // "1024.00 KB". Locale.US keeps the decimal point a dot.
                                    double doubleDownload = (bytesDownload / 1024.0);
                                    double megaDownload = (doubleDownload / 1024.0);
                                    double gigaDownload = (megaDownload / 1024.0);
                                    if (gigaDownload > 1) {
                                        downloadCount = String.format(Locale.US, "%.2f", gigaDownload) + " GB";
                                    } else if (megaDownload > 1) {
                                        downloadCount = String.format(Locale.US, "%.2f", megaDownload) + " MB";
                                    } else {
                                        downloadCount = String.format(Locale.US, "%.2f", doubleDownload) + " KB";
                                    }
                                    encryptedBytesInOutCountView.setText(downloadCount);
                                }
                                break;
                            case "byte_out":
                                if (getAeskeyCount.get(i).getCount_key() > 0) {
                                    String totalCount;
                                    // Same 1024-step scaling as "byte_in"; 3,221,225,472 bytes
                                    // gives 3.0 GB, which is above 1, so the text is "3.00 GB".
                                    long bytesTotal = getAeskeyCount.get(i).getCount_key();
                                    double doubleTotal = (bytesTotal / 1024.0);
                                    double megaTotal = (doubleTotal / 1024.0);
                                    double gigaTotal = (megaTotal / 1024.0);
                                    if (gigaTotal > 1) {
                                        totalCount = String.format(Locale.US, "%.2f", gigaTotal) + " GB";
                                    } else if (megaTotal > 1) {
                                        totalCount = String.format(Locale.US, "%.2f", megaTotal) + " MB";
                                    } else {
                                        totalCount = String.format(Locale.US, "%.2f", doubleTotal) + " KB";
                                    }
                                    encryptedBytesInCountView.setText(totalCount);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // Marks loading before the request goes out; with a null token no request is sent and the
        // count views keep their layout text.
        viewModel.isLoading.setValue(Boolean.TRUE);
        String token = AppUtils2.getToken();
        if (token != null) {
            viewModel.apiClient.service.getAesKeyCount("Token " + token)
                    .enqueue(new AesKeyCountCallback(viewModel));
        }

        CardView sign_out_card_view = findViewById(R.id.btn_sign_out);
        sign_out_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });


        // A null token makes equals throw, and the catch skips the request; an empty token also
        // skips it. A fresh ApiClient is built here instead of the view model's one.
        try {
            if (!AppUtils2.getToken().equals("") && !fcmChecked) {
                ApiClient apiClient = new ApiClient();
                apiClient.service
                        .getFcmDevices("Token " + AppUtils2.getToken())
                        .enqueue(new FcmDevicesCallback(this));
            }
        } catch (Exception e) {
            // ignored
        }

    }

    /**
     * The Yes and No listeners get the activity, so whatever confirming or dismissing does happens
     * in those classes.
     */
    private void logout() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.logou_dialog_title);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.label_yes), new YesClickListener(this));
        builder.setNegativeButton(
                getString(R.string.label_no),
                new NoClickListener(this));

        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow follows the same path as the back key, which finishes the
        // activity.
        onBackPressed();
        return true;
    }


    @Override
    public void onStart() {
        // Registered at runtime because, on Android 7.0 and later, apps that target it no longer
        // get CONNECTIVITY_CHANGE through receivers declared in the manifest.
        IntentFilter connection_intent_filter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, connection_intent_filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Must stay paired with onStart; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

}
