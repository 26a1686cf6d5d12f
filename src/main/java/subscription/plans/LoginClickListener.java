/*
 * Handles a tap on the sign-in dialog's login button. It closes the dialog held by the pager
 * adapter if it is open, logs an analytics event, and then opens the login screen.
 */
package subscription.plans;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import app.util.AppUtils2;

import com.ixrelix.dev.user.LoginActivity;

import java.util.HashMap;

public class LoginClickListener implements View.OnClickListener {
    public final PlansPagerAdapter adapter;

    public LoginClickListener(PlansPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.isShowing()) {
            adapter.dialog.dismiss();
        }

        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_Login", new HashMap<String, String>());
        Intent myIntent = new Intent(adapter.activity.getApplicationContext(), LoginActivity.class);
        // The start call below uses the application context, not an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.getApplicationContext().startActivity(myIntent);
    }
}
