package com.ixrelix.dev.subscriptions;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrelix.dev.R;

import app.subscription.ui.AddSubscriptionFragment;

/**
 * The plans, to choose one and subscribe.
 */
public class SeePlansActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new AddSubscriptionFragment()).commit();
        }
    }
}
