/*
 * Click handler chosen by type. Type 0 appends 9 to the dial pad number with a 50 ms vibration.
 * Any other type opens an email to support from the subscription screen, with the screen's last
 * status in the subject.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.subscription.ui.AddSubscriptionFragment;
import app.util.AppUtils2;
import com.ixrelix.dev.dialer.ui.DialFragment;

public final class SubmitClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public SubmitClickListener(Fragment fragment, int i) {
        this.type = i;
        this.target = fragment;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                dialFragment.binding.phoneNumberText.setText(String.format("%s9", dialFragment.binding.phoneNumberText.getText().toString()));
                dialFragment.vibrator.vibrate(50);
                return;
            default:
                AddSubscriptionFragment addSubscriptionFragment = (AddSubscriptionFragment) this.target;
                // The subject is a fixed prefix, followed by the formatted status only when
                // lastStatus has any text; the body is empty.
                AppUtils2.sendEmail(addSubscriptionFragment.getActivity(), "ExampleApp" + (addSubscriptionFragment.lastStatus.equals("") ? "" : AppUtils2.formatSubject(addSubscriptionFragment.lastStatus)), "", new String[]{"support@company.example"});
                return;
        }
    }
}
