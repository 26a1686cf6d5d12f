/*
 * Click handler with three behaviours picked by type. Type 0 appends 4 to the dial pad number with
 * a 50 ms vibration. Type 1 forwards the click to a static helper on the payment options activity,
 * and any other value forwards it to one on the payment methods adapter.
 */
package listeners;

import android.view.View;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.view.PaymentMethodsAdapter;

public final class Key4PaymentOptionsClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public Key4PaymentOptionsClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        // Each branch casts target to its own class, so the type and target passed to the
        // constructor must belong together.
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                dialFragment.binding.phoneNumberText.setText(String.format("%s4", dialFragment.binding.phoneNumberText.getText().toString()));
                dialFragment.vibrator.vibrate(50);
                return;
            case 1:
                PaymentOptionsActivity.s((PaymentOptionsActivity) this.target, view);
                return;
            default:
                PaymentMethodsAdapter.f((PaymentMethodsAdapter) this.target, view);
                return;
        }
    }
}
