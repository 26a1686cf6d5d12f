package com.google.firebase.inappmessaging.internal;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixrelix.dev.messageAndcalls.ui.MessageAndCallsActivity;

/**
 * The inbox's tab labels: kind 2 names each tab after the inbox pager's title at its position.
 */
public final class e implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object target;

    public e(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 2:
                tab.setText(((MessageAndCallsActivity) target).tabAdapter.titles.get(position));
                return;
            default:
                return;
        }
    }
}
