package app.handler;

import android.widget.Toast;

import com.ixrelix.dev.R;

import app.subscription.ui.SubscriptionDetailFragment;

/**
 * Tells the user that the subscription screen could not load: a lost session (401) or else the
 * connection.
 */
public class ErrorRunnable implements Runnable {
    public final SubscriptionDetailFragment fragment;
    public final Integer error;
    public final int kind;

    public ErrorRunnable(SubscriptionDetailFragment fragment, Integer error, int kind) {
        this.fragment = fragment;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) {
            return;
        }
        fragment.binding.planFragment.setRefreshing(false);
        Toast.makeText(fragment.getContext(), error != null && error == 401 ? R.string.msg_sign_in_again
                : R.string.msg_check_connection, Toast.LENGTH_LONG).show();
    }
}
