package androidx.core.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui2.CallLogsFragment;

/**
 * Pulling the call history down loads it again.
 */
public final class a_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final CallLogsFragment fragment;

    public a_2(CallLogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.viewModel.loadCallLogs();
    }
}
