package subscription.plans;

import android.content.Intent;
import android.view.View;

import com.ixrelix.dev.user.SignUpActivity;

import java.util.HashMap;

import app.util.AppUtils;
import app.util.AppUtils2;

/**
 * Closes the sign-in prompt, if open, and opens the sign-up screen.
 */
public class SignUpClickListener implements View.OnClickListener {
    public final PlansPagerAdapter adapter;

    public SignUpClickListener(PlansPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.dialog.isShowing()) {
            adapter.dialog.dismiss();
        }
        AppUtils.logEvent(AppUtils2.context, "Grd_And_Go_To_SignUp", new HashMap<String, String>());
        Intent intent = new Intent(adapter.activity.getApplicationContext(), SignUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.getApplicationContext().startActivity(intent);
    }
}
