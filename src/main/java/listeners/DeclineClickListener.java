/*
 * Click handler shared by several screens; the type given at construction picks the action and the
 * class the target is cast to. Type 0 is the dial pad's backspace, 1 opens the subscription
 * payment sheet, and 2 declines the call and closes the call screen. Type 3 and any other value
 * hand the click and view to static helpers on payment classes.
 */
package listeners;

import android.view.View;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.ixrelix.dev.subscriptions.StartSubscriptionActivity;
import com.ixrelix.dev.voip.CallActivity;
import com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;

public final class DeclineClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public DeclineClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * The target must be of the class its type expects, or the cast throws ClassCastException.
     */
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                // At one character, which with the watcher's plus prefix is just that sign, the
                // delete key is disabled instead of removing it.
                if (dialFragment.binding.phoneNumberText.length() == 1) {
                    dialFragment.binding.deleteButton.setAlpha(0.5f);
                    dialFragment.binding.deleteButton.setEnabled(false);
                } else {
                    CharSequence text = dialFragment.binding.phoneNumberText.getText();
                    String number = text.toString();
                    int length = text.length();
                    // Drops the last character; an empty text is left as it is but is still set
                    // back and vibrated.
                    if (length > 1) {
                        number = number.substring(0, length - 1);
                    }
                    dialFragment.binding.phoneNumberText.setText(number);
                    dialFragment.vibrator.vibrate(50);
                    return;
                }
                break;
            case 1:
                StartSubscriptionActivity startSubscriptionActivity = (StartSubscriptionActivity) this.target;
                startSubscriptionActivity.showPaymentSheet();
                return;
            case 2:
                CallActivity callActivity = (CallActivity) this.target;
                callActivity.declineCall();
                callActivity.finish();
                return;
            case 3:
                PaymentSheetAddPaymentMethodFragment.f((PaymentSheetAddPaymentMethodFragment) this.target, view);
                return;
            default:
                BaseSheetActivity.m((BaseSheetActivity) this.target, view);
                return;
        }
    }
}
