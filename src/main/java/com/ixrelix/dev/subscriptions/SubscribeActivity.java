package com.ixrelix.dev.subscriptions;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrelix.dev.R;

import app.subscription.ui.AddSubscriptionFragment;
import app.subscription.ui.SubscriptionDetailFragment;

/**
 * The user's subscription: its details when there is one, else the plans to subscribe to.
 */
public class SubscribeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            boolean subscribed = getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE)
                    .getString("subscriptions", "").equals("true");
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    subscribed ? new SubscriptionDetailFragment() : new AddSubscriptionFragment()).commit();
        }
    }
}
