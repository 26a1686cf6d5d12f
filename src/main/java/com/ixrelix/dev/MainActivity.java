/*
 * Hosts a bottom-navigation screen that swaps one fragment per tab into the container, reusing a
 * fragment still held under the same tag. Deep links reach it in two ways: as a string extra read
 * in onCreate, or as a Firebase Dynamic Link resolved in onNewIntent. Each either switches tabs or
 * opens the subscription screen, and sets a one-shot flag that the next committed fragment
 * receives as an argument. When a token exists, onResume loads the profile, plans and device list,
 * and the profile result triggers a free-trial request whose answer onCreate's observer records in
 * shared preferences. A receiver registered for each options menu swaps the bell icon on
 * "notification" broadcasts, while a connectivity receiver is registered in onStart and
 * unregistered in onStop.
 */
package com.ixrelix.dev;

import java.util.HashMap;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixrelix.dev.di.SharedPreferencesApplication;
import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.message.ui.SlyMessageActivity;
import com.ixrelix.dev.messageAndcalls.ui.MessageAndCallsActivity;
import com.ixrelix.dev.subscriptions.SubscribeActivity;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.userProfile.UserProfileActivity;
import com.ixrelix.dev.vpn.model.FreeTrial;

import de.blinkt.openvpn.core.OpenVPNService;

import viewmodel.PlanViewModel;

import app.main.ChangeObserver;
import app.main.DeviceListCallback;
import app.guard.MainGuardFragment;
import app.ui.SlyGuardNumberFragment;
import encryption.ui.EncryptionFragment;
import injection.DaggerApplicationComponent;
import app.vpn.FreeTrialViewModel;
import network.ApiClient;

import app.util.AppUtils;
import app.util.AppUtils2;
import app.util.ConnectivityReceiver;

public class MainActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {
    public BottomNavigationView navigationView;
    /**
     * The fragment last committed to the container; the tab listener skips the transaction when
     * the chosen fragment equals it.
     */
    public Fragment currentFragment;
    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    public PlanViewModel planViewModel;
    public FreeTrialViewModel freeTrialViewModel;
    /**
     * Read from the launch intent in onCreate and copied into the guard fragment's arguments
     * whenever that tab builds a new fragment.
     */
    public boolean fromSubscription;
    public String deepLink;
    public Menu optionsMenu;
    public NotificationIconReceiver notificationReceiver;
    public String userId;
    /**
     * Reset to false in onCreate and after a request-code-1 OK result; onResume requests the
     * device list only while it is false.
     */
    public boolean tokenSent = false;
    /**
     * Set by the posted notification runnable in onCreate and reset to false on every onResume.
     */
    public Boolean openMessages = false;
    /**
     * One-shot flag: the next tab change that commits a fragment puts the deep-link marker into
     * its arguments and clears the flag.
     */
    public boolean fromDeepLink=false;
    public Boolean hasSubscription = false;

    public void selectGuardTab() {
        navigationView.setSelectedItemId(R.id.navigation_guard);
    }

    /**
     * getOrCreateBadge returns the tab's existing badge if there is one, so repeated calls recolor
     * the same badge: primary color while OpenVPNService is running, red_error otherwise.
     */
    public void updateGuardBadge(BottomNavigationView navigationView) {
        var guardTabBadge = navigationView.getOrCreateBadge(R.id.navigation_guard);
        if (AppUtils.isServiceRunning(MainActivity.this, OpenVPNService.class))
            guardTabBadge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        else
            guardTabBadge.setBackgroundColor(getResources().getColor(R.color.red_error));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK allows the device-list request to run again, returns to
        // the guard tab and refreshes its badge color.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            tokenSent = false;
            selectGuardTab();
            updateGuardBadge(navigationView);
        }
    }

    @Override
    public void onBackPressed() {
        var fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Back leaves the activity only from the guard tab; on any other tab it switches to guard
        // and shows a hint, so exiting takes two presses.
        if (fragment instanceof MainGuardFragment) {
            super.onBackPressed();
        } else {
            navigationView.setSelectedItemId(R.id.navigation_guard);
            Toast.makeText(this, "Click exit again.", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Runs before the tab listener and onResume, which read AppUtils2.context and
        // AppUtils2.getToken().
        new AppUtils2(getApplicationContext());
        tokenSent = false;
        // The account is added only when no account of this type exists yet; any exception is
        // swallowed so startup carries on.
        try {
            String ACCOUNT_NAME = "slyfoneguardaccount";// account name
            String ACCOUNT_TYPE = "ixrelix.com"; // account type
            Account account = new Account(ACCOUNT_NAME, ACCOUNT_TYPE);
            AccountManager am = (AccountManager) getSystemService(ACCOUNT_SERVICE);
            boolean addFlag = true;
            // getAccounts() is called again on each pass; the loop stops at the first account
            // whose type matches.
            for (int i = 0; i < am.getAccounts().length; i++) {
                if (am.getAccounts()[i].type.equals(ACCOUNT_TYPE)) {
                    addFlag = false;
                    break;
                }
            }
            if (addFlag)
                am.addAccountExplicitly(account, null, null);
        } catch (Exception ex) {
            // ignored
        }
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }


        // Light mode gets dark status-bar icons on a white bar; night mode lays content out behind
        // a status bar tinted fav_rv_bg. An undefined night mode matches neither case and leaves
        // the window unchanged.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.WHITE);
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.fav_rv_bg));
                break;
        }


        fromSubscription = getIntent().getBooleanExtra("fromSubscription", false);

        navigationView = findViewById(R.id.navigationView);

        // Each tab builds a fresh fragment and a tag; an unmatched id leaves the tag empty and the
        // fragment null.
        navigationView.setOnItemSelectedListener(item -> {
            Fragment fragment = null;
            var tag = "";
            switch (item.getItemId()) {
                case R.id.navigation_encryption:
                    fragment = new EncryptionFragment();
                    tag = "encryption";
                    AppUtils.logEvent(AppUtils2.context, "Grd_Go_To_Encryption", new HashMap<>());
                    break;

                case R.id.navigation_myNumber:
                    fragment = new SlyGuardNumberFragment();
                    tag = "slynumber";
                    AppUtils.logEvent(AppUtils2.context, "Grd_Go_To_GuardNumber", new HashMap<>());
                    break;

                case R.id.navigation_dialer:
                    fragment = new DialFragment();
                    tag = "dialer";
                    AppUtils.logEvent(AppUtils2.context, "Grd_Go_To_Dialer", new HashMap<>());
                    break;
                case R.id.navigation_guard:
                    fragment = new MainGuardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromSubscription", fromSubscription);
                    fragment.setArguments(bundle);
                    tag = "MainGuard";
                    AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Profile_Guard", new HashMap<>());
                    break;
            }

            // A fragment still held under this tag is used instead of the new one. Since replace
            // removes the previous fragment, this is normally the one on screen, which then equals
            // currentFragment, so reselecting the shown tab commits nothing.
            Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
            if (existing != null)
                fragment = existing;


            if (!fragment.equals(currentFragment)) {
                // Existing arguments are kept (the guard fragment's fromSubscription survives) and
                // only the deep-link key is set or cleared. Example: after a "dialer" deep link
                // the dialer fragment gets the marker, and the next tab gets null.
                Bundle bundle = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
                if (fromDeepLink){
                    bundle.putString("SlyDynamicLink", "SlyDynamicLink");
                    fromDeepLink=false;
                }
               else
                    bundle.putString("SlyDynamicLink", null);
                fragment.setArguments(bundle);
                // commit() schedules the transaction, but currentFragment is recorded at once, so
                // a quick second selection of the same tab is still skipped.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
                currentFragment = fragment;
            }
            return true;
        });

        // planViewModel built here is replaced in onResume by the one from the application
        // component.
        freeTrialViewModel = new FreeTrialViewModel(getApplication());
        planViewModel = new PlanViewModel();


        // Selecting the tab fires the listener, which commits MainGuardFragment. The later
        // selectGuardTab calls below find it current and do nothing.
        selectGuardTab();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // "planStarted" and a null "notification" value both just keep the guard tab; only a
            // non-null "notification" value schedules the posted work.
            if (extras.containsKey("planStarted"))
                selectGuardTab();
            else if (extras.containsKey("notification")) {
                if (extras.getString("notification") != null) {
                    // Posted so it runs after onCreate returns and after onResume has reset
                    // openMessages.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            selectGuardTab();
                            // A message notification opens the messages.
                            openMessages = "notification".equals(extras.getString("notification"));
                            if (openMessages) {
                                Intent intent = new Intent(getApplication(), SlyMessageActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    Log.d("MainActivity", "onCreate: " + "from addsub" + extras.toString());
                    selectGuardTab();
                }
            }
        } else {
            selectGuardTab();
        }

        // fromDeepLink is set before the tab change so the fragment it shows receives the
        // deep-link marker. An unknown value still sets the flag but changes no tab.
        var data = getIntent().getStringExtra("deepLinkNavigation");
        // A deep link passed as an extra by the launching screen, handled the same way
        // openDeepLink handles a resolved link.
        Log.d("SplashNavigation1", "data Intent " + data);
        if (data != null) {
            fromDeepLink=true;
            switch (data) {
                case "dialer":
                    navigationView.setSelectedItemId(R.id.navigation_dialer);
                    break;
                case "encryption":
                    navigationView.setSelectedItemId(R.id.navigation_encryption);
                    break;
                case "guardPlans":
                    // This starts SubscribeActivity without changing tabs, so fromDeepLink stays
                    // true until some later tab change commits a fragment.
                    startActivity(new Intent(this, SubscribeActivity.class));
                    break;
                default:
                    break;
            }
        }

        // Acts only while resumed. Either reply string stores freeTrial as "assigned"; a null
        // trial or field throws inside the try and is ignored.
        freeTrialViewModel.getFreeTrial().observe(this, new Observer<FreeTrial>() {
            @Override
            public void onChanged(FreeTrial freeTrial) {
                try {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        if (freeTrial.getFree_trial().equals("assigned") || freeTrial.getFree_trial().equals("This phone already used 7 day free trial.")) {
                            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("com.ixrelix.store", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("freeTrial", "assigned");
                            editor.apply();
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_top_menu, menu);
        optionsMenu = menu;
        // Each menu gets its own receiver, in place of the last menu's. It swaps the bell icon when
        // a "notification" broadcast arrives.
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        // The Handler is created on the main thread, so the receiver's icon change runs there.
        notificationReceiver = new NotificationIconReceiver(new Handler(), menu);
        registerReceiver(notificationReceiver, new IntentFilter("notification"));
        // A positive stored count broadcasts at once so the freshly inflated menu shows the alert
        // bell; -1 (absent) or 0 leaves the plain icon.
        if (getApplicationContext().getSharedPreferences("com.ixrelix.store", MODE_PRIVATE).getInt("slyguardNotification", -1) > 0) {
            Intent intent = new Intent("notification");
            sendBroadcast(intent);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared first so a link that fails to resolve, or has no data, cannot replay the
        // previous link.
        deepLink = null;
        // The link is resolved by a task that finishes later; its listener acts on it.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)

                    if (pendingDynamicLinkData != null) {
                        Uri deepLinkUri = pendingDynamicLinkData.getLink();
                        try {
                            // The link's last path segment is the word: "dialer", "encryption" or
                            // "guardPlans".
                            deepLink = deepLinkUri.getLastPathSegment();
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                    // Called on every success; with no link data deepLink is still null and
                    // openDeepLink does nothing.
                    openDeepLink();
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // ignored
                    }
                });
    }

    /**
     * Acts on deepLink as set by onNewIntent's listener; with a null value nothing changes and
     * fromDeepLink keeps its value.
     */
    public void openDeepLink() {
        if (deepLink != null) {
            fromDeepLink=true;
            // "guardPlans" opens the subscription screen. "dialer" and "encryption" switch tabs.
            // Any other value only sets fromDeepLink.
            if (deepLink.equals("guardPlans")) {
                startActivity(new Intent(MainActivity.this, SubscribeActivity.class));
            }
            else
            switch (deepLink) {
                case "dialer":
                    navigationView.setSelectedItemId(R.id.navigation_dialer);
                    break;
                case "encryption":
                    navigationView.setSelectedItemId(R.id.navigation_encryption);
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.notification_main_icon:

                // Opens the message list, restores the plain icon and zeroes the stored count so
                // the next onCreateOptionsMenu does not rebroadcast, then cancels all of the app's
                // notifications.
                Intent notificationIntent = new Intent(this, MessageAndCallsActivity.class);
                startActivity(notificationIntent);
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_notification_icon));
                SharedPreferences sharedPreferences = getSharedPreferences("com.ixrelix.store", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("slyguardNotification", 0);
                editor.apply();

                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                break;
            case R.id.profile_main_icon:
                // Posted so the scene transition, which uses the toolbar icon's view as its shared
                // element, starts after this menu callback returns.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(MainActivity.this, findViewById(R.id.profile_main_icon), "UserImageView");
                        Intent userProfileActivity = new Intent(MainActivity.this, UserProfileActivity.class);
                        startActivity(userProfileActivity, options.toBundle());
                    }
                });

                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so it holds no reference to the activity; it keeps only the handler and menu passed
     * in by onCreateOptionsMenu.
     */
    public static class NotificationIconReceiver extends android.content.BroadcastReceiver {
        public final Handler handler;
        public final Menu menu;

        public NotificationIconReceiver(Handler handler, Menu menu) {
            this.handler = handler;
            this.menu = menu;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            // update the notification icon on the UI thread
            handler.post(new Runnable() {
                public void run() {
                    // The icon update runs through the handler; context is the one delivered with
                    // the broadcast.
                    if (menu != null) {
                        var item = menu.findItem(R.id.notification_main_icon);
                        item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_bellnotification));
                    }
                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both casts assume the application and its component are these concrete classes.
        // initialize() runs before planViewModelProvider is read, and the plan view model fetched
        // here replaces the one from onCreate.
        DaggerApplicationComponent appComponent = (DaggerApplicationComponent) ((SharedPreferencesApplication) getApplicationContext()).appComponent;
        appComponent.initialize();
        planViewModel = appComponent.planViewModelProvider.get();
        Intent intent = getIntent();
        String loginFragment = intent.getStringExtra("afterLogin");
        var userFromsubscription = intent.getBooleanExtra("fromSubscription", false);
        var fromAddSubscription = intent.getStringExtra("FromLogin");

        if (fromAddSubscription == null) {
            Log.d("MainActivity", "onResume: " + "null");
        }


        // Any of these extras selects the guard tab. Removing two of them from the intent keeps a
        // later resume with the same intent from doing it again.
        if (loginFragment != null || userFromsubscription|| fromAddSubscription != null) {

            selectGuardTab();

            intent.removeExtra("fromSubscription");
            intent.removeExtra("FromLogin");


        }
        // Cleared so the posted notification runnable from onCreate, which runs after this,
        // decides openMessages alone.
        openMessages = false;

        // An empty token is treated as signed out: instead of loading data, the subscriptions flag
        // is stored as "false".
        if (!AppUtils2.getToken().equals("")) {
            planViewModel.userProfile.observe(this, new Observer<UserProfile>() {
                @Override
                public void onChanged(@Nullable UserProfile userProfile) {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        if (userProfile != null) {
                            try {
                                userId = userProfile.getUser_id();

                                if (userId != null) {
                                    Log.d("MainActivity", "user_id------>" + userId);
                                    // The result reaches the free-trial observer registered in
                                    // onCreate, which then writes "assigned" to preferences.
                                    freeTrialViewModel.requestFreeTrial(userId, AppUtils2.getToken());
                                }
                            } catch (Exception e) {
                                // ignored
                            }
                        }
                    }
                }
            });


            // loadProfile feeds the userProfile observer above; plans go to a ChangeObserver bound
            // to this activity.
            planViewModel.loadProfile();
            planViewModel.getPlans().observe(this, new ChangeObserver(this, 0));
            planViewModel.loadPlans();
        } else {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("com.ixrelix.store", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("subscriptions", "false");
            editor.apply();
        }
        try {
            // Sent only with a token and while tokenSent is false; DeviceListCallback receives
            // this activity, and failures thrown here are ignored.
            if (!AppUtils2.getToken().equals("") && !tokenSent) {
                ApiClient api_client = new ApiClient();
                api_client.service.getFcmDevices("Token " + AppUtils2.getToken()).enqueue(new DeviceListCallback(this));
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onStart() {
        // Registered in onStart and unregistered in onStop, so the receiver is active only while
        // the activity is visible.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // The receiver may never have been created if no options menu was inflated, hence the null
        // check.
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Bottom-navigation selection is handled by the lambda set in onCreate, not through this
        // interface method.
        return false;
    }
}
