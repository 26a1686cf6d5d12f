package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import encryption.ui.EncryptionFragment;

/**
 * The Encryption tab's labels: each tab is named after the tabs adapter's title at its position.
 */
public final class f_2 implements TabLayoutMediator.TabConfigurationStrategy {
    public final EncryptionFragment fragment;

    public f_2(EncryptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(fragment.tabsAdapter.titles.get(position));
    }
}
