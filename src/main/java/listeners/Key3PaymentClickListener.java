/*
 * Click handler chosen by type. Type 0 appends 3 to the dial pad number and vibrates for 50 ms.
 * Any other type forwards the target and clicked view to a static helper on the payment methods
 * adapter.
 */
package listeners;

import android.view.View;

import com.ixrelix.dev.dialer.ui.DialFragment;
import com.stripe.android.view.PaymentMethodsAdapter;

public final class Key3PaymentClickListener implements android.view.View.OnClickListener {
    public final int type;
    public final Object target;

    public Key3PaymentClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        // The target must match the class its type expects, or the cast fails.
        switch (this.type) {
            case 0:
                DialFragment dialFragment = (DialFragment) this.target;
                dialFragment.binding.phoneNumberText.setText(String.format("%s3", dialFragment.binding.phoneNumberText.getText().toString()));
                dialFragment.vibrator.vibrate(50);
                return;
            default:
                PaymentMethodsAdapter.i((PaymentMethodsAdapter) this.target, view);
                return;
        }
    }
}
