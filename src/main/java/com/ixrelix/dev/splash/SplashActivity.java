/*
 * Startup screen that first applies a language: the saved choice, else the device language if it
 * is ar, fr or es, else en. It then makes the layout full screen with a transparent status bar and
 * asks Firebase Dynamic Links for a link in the launch intent. Finally it posts a SplashDelayTask
 * to run 1.3 seconds later.
 */
package com.ixrelix.dev.splash;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.state.d_2;

import startup.SplashDelayTask;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.k;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixrelix.dev.R;

import java.util.Locale;

import app.util.AppUtils;

public class SplashActivity extends AppCompatActivity {
    public String languageCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences pref = getSharedPreferences("com.ixrelix.store", MODE_PRIVATE); // Open Shared Preferences

        String defaultLanguage=Locale.getDefault().getLanguage();
        // A missing or empty "Language" entry means no choice was saved; for example, a device
        // language of "de" falls through to "en".
        if(pref.getString("Language","").isEmpty()){
            if(defaultLanguage.equals("ar") ||defaultLanguage.equals("fr")
                    ||defaultLanguage.equals("es"))
            {
                AppUtils.setLanguage(this,defaultLanguage);
            }
            else
            {
                AppUtils.setLanguage(this,"en");
            }
        }
        else
        {
            // The saved value is applied as stored, without checking it against the three
            // supported codes.
            AppUtils.setLanguage(this,pref.getString("Language",""));
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The lookup runs asynchronously; passing this activity ties both listeners to its
        // lifecycle, so they are dropped once it stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new k(this))
                .addOnFailureListener(this, d_2.d);

        // A Handler built with no arguments uses the current thread's looper, here the main
        // thread, and runs the task after 1300 ms.
        new Handler().postDelayed(new SplashDelayTask(this), 1300L);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
