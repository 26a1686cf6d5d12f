/*
 * Routes Boolean updates from one Observer class to five different screens. The int given at
 * construction picks which type the stored target is cast to and what the value is applied to.
 * Each branch casts both the target and the value, so the kind passed in must match the target's
 * real type.
 */
package encryption.ui;

import androidx.lifecycle.Observer;

import app.subscription.ui.SubscriptionDetailFragment;

import com.ixrelix.dev.encryption.ui.CheckSlgFile;
import com.stripe.android.paymentsheet.BaseAddPaymentMethodFragment;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.paymentdatacollection.CardDataCollectionFragment;


public final class ChangeObserver implements Observer {
    /**
     * Kind 0 drives the CheckSlgFile dialog and kind 1 the refresh indicator of
     * SubscriptionDetailFragment. Kinds 2 and 3, and any other value, hand the target and value to
     * static helpers of the payment classes.
     */
    public final int kind;
    public final Object target;

    public ChangeObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:

                Boolean show = (Boolean) obj;
                // A null value fails to unbox in the if and is caught below, like any other
                // exception from showing or dismissing the dialog, so the dialog is left as it
                // was.
                try {
                    if (show) {
                        ((CheckSlgFile) this.target).dialog.show();
                        return;
                    } else {
                        ((CheckSlgFile) this.target).dialog.dismiss();
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
            case 1:
                ((SubscriptionDetailFragment) this.target).binding.planFragment.setRefreshing((Boolean) obj);
                return;
            case 2:
                BaseAddPaymentMethodFragment.a((BaseAddPaymentMethodFragment) this.target, (Boolean) obj);
                return;
            case 3:
                PaymentSheetActivity.B((PaymentSheetActivity) this.target, (Boolean) obj);
                return;
            // Any kind outside 0 to 3 reaches this branch.
            default:
                CardDataCollectionFragment.b((CardDataCollectionFragment) this.target, (Boolean) obj);
                return;
        }
    }
}
