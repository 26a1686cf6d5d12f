/*
 * Hosts two swipeable tabs, messages and call history, in a ViewPager2 backed by TabPagerAdapter,
 * with a TabLayout kept in step by a TabLayoutMediator. onCreate sets up a toolbar with a back
 * arrow and colours the status bar for the night mode. It then fills the adapter's fragment and
 * title lists in matching order and attaches the adapter. A connectivity receiver is registered in
 * onStart and unregistered in onStop, so it listens only while the activity is visible.
 */
package com.ixrelix.dev.messageAndcalls.ui;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.inappmessaging.internal.e;
import com.ixrelix.dev.R;

import java.util.ArrayList;

import app.ui2.CallLogsFragment;

import app.util.ConnectivityReceiver;

import org.jetbrains.annotations.NotNull;

import messages.SubscriptionObserver;

public class MessageAndCallsActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public static final int INITIAL_TAB=0;
    public ViewPager2 viewPager;
    public TabPagerAdapter tabAdapter;

    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver, so it is
     * created once per activity.
     */
    public ConnectivityReceiver connectivityReceiver=new ConnectivityReceiver();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_and_calls);
        Toolbar myToolbar = findViewById(R.id.msgCalls_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        }

        // Masking keeps only the night bits; an undefined value matches neither case and leaves
        // the window's default status bar.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (nightModeFlags){
            case Configuration.UI_MODE_NIGHT_YES:
                // Dark mode: content is laid out behind the status bar, which takes the activity
                // background colour.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mAndc_activity_bg));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                // Light mode: this call replaces the flags rather than adding to them, giving dark
                // icons on an opaque bar in the background colour.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mAndc_activity_bg));
                break;
        }

        tabLayout= findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.mAndc_vp);
        FragmentManager fragmentManager=getSupportFragmentManager();
        tabAdapter=new TabPagerAdapter(this);
        SubscriptionObserver messagesFragment = new SubscriptionObserver();
        String messagesTitle = getResources().getString(R.string.lbl_messages);
        // Each fragment and its title share an index, so position 0 is messages and position 1 is
        // call history.
        tabAdapter.fragments.add(messagesFragment);
        tabAdapter.titles.add(messagesTitle);
        CallLogsFragment callLogsFragment = new CallLogsFragment();
        String callHistoryTitle = getResources().getString(R.string.lbl_callHistory);
        tabAdapter.fragments.add(callLogsFragment);
        tabAdapter.titles.add(callHistoryTitle);
        // The lists are filled before the adapter is set, because the pager reads the page count
        // from fragments.size().
        viewPager.setAdapter(tabAdapter);

        // attach() builds one tab per adapter item and keeps tab selection and the current page in
        // sync in both directions.
        new TabLayoutMediator(tabLayout, viewPager, new e(this, 2)).attach();
    }

    /**
     * Serves pre-built fragments from a list instead of building a new one for each position;
     * titles is a parallel list with one label per page.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {
        public ArrayList<Fragment> fragments;
        public ArrayList<String> titles;
        public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.fragments = new ArrayList<>();
            this.titles=new ArrayList<>();
        }

        @NonNull
        @NotNull
        @Override
        public Fragment createFragment(int position) {
            // Position runs from 0 to getItemCount()-1, and the stored instance is returned rather
            // than a fresh one.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's back arrow; finishing closes this screen instead of
        // going through onBackPressed.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onStart() {
        // Listens for the system connectivity-change broadcast while the activity is started.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);

        super.onStart();
    }

    @Override
    public void onStop() {
        // This is paired with the registration in onStart; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);

        super.onStop();
    }
}
