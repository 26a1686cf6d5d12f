/*
 * Leaves the subscription start screen for the main screen: starts MainActivity with the
 * fromSubscription extra, dismisses the activity's receipt dialog, then finishes the activity so
 * Back does not return to it.
 */
package app.subscription.ui;

import android.content.Intent;
import android.view.View;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.subscriptions.StartSubscriptionActivity;

public class FinishToMainClickListener implements View.OnClickListener {
    public final StartSubscriptionActivity activity;

    public FinishToMainClickListener(StartSubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fromSubscription", true);
        activity.startActivity(intent);
        // Dismissed before finish so the dialog's window is not left attached to an activity that
        // is being destroyed.
        activity.receiptDialog.dismiss();
        activity.finish();
    }
}
