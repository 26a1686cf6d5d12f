package com.ixrelix.dev.userProfile.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrelix.dev.R;

/**
 * What the app is.
 */
public class AboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setPadding(48, 48, 48, 48);
        about.setText(R.string.msg_about);
        setContentView(about);
    }
}
