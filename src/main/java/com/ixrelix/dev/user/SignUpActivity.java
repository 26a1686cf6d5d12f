/*
 * Sign-up screen whose layout comes from getLayoutResId. It listens to a ConnectivityReceiver
 * while started, the same way LoginActivity does. If a saved token is non-empty on creation, it
 * opens MainActivity and finishes, so signed-in users skip this screen.
 */
package com.ixrelix.dev.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.R;

import app.main.BaseActivity;
import app.util.AppUtils2;
import app.util.ConnectivityReceiver;

public class SignUpActivity extends BaseActivity {

    public ConnectivityReceiver  connectivityReceiver = new ConnectivityReceiver();

    @Override
    public void onStart() {

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration here must stay paired with unregisterReceiver in onStop.
        registerReceiver(connectivityReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(connectivityReceiver);

        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Constructed with the application context just before the token is read; the instance
        // itself is not kept.
        new AppUtils2(getApplicationContext());

        // A non-empty token means the user is already signed in.
        if(!AppUtils2.getToken().equals("")){
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            // finish() keeps sign-up off the back stack, so Back from MainActivity does not return
            // here.
            finish();
        }



    }


    /**
     * Treats Up navigation exactly like Back and reports it as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public int getLayoutResId() {
        // Supplies activity_sign_up as this screen's layout resource id.
        return R.layout.activity_sign_up;
    }
}
