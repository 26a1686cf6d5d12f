/*
 * Shows the messages screen in a full-screen layout with a transparent status bar. It logs an
 * analytics event, then puts a SubscriptionObserver fragment into the container under the tag
 * "msg", reusing one the fragment manager already holds.
 */
package com.ixrelix.dev.message.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixrelix.dev.R;

import java.util.HashMap;

import app.util.AppUtils2;
import app.util.AppUtils;

import messages.SubscriptionObserver;

public class SlyMessageActivity extends AppCompatActivity {
    public Fragment currentFragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sly_message);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        Fragment fragment = new SubscriptionObserver();
        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Sly_Messages", new HashMap<>());
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment tagged "msg", so
        // reusing it keeps a second fresh instance from replacing it.
        final Fragment msgFrag = supportFragmentManager.findFragmentByTag("msg");
        if (msgFrag != null) {
            fragment = msgFrag;
        }
        // On a new activity instance currentFragment is null and equals(null) is false, so the
        // replace runs on every onCreate.
        if (!fragment.equals(this.currentFragment)) {
            this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "msg").commit();
            this.currentFragment = fragment;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The action bar's Up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
