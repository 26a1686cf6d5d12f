package com.ixrelix.dev.userProfile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrelix.dev.R;

import account.UserProfileFragment;

/**
 * The user's profile.
 */
public class UserProfileActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new UserProfileFragment()).commit();
        }
    }
}
