/*
 * Another kind-switched observer: kind 0 shows or hides the guard fragment's loading dialog from a
 * Boolean. Kinds 1, 2 and any other value cast the target and the value to payment library types
 * and pass both to a static method on the matching library class.
 */
package app.guard;

import androidx.lifecycle.Observer;

import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.stripe3ds2.transaction.ChallengeResult;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.view.AddPaymentMethodActivity;

import app.util.AppUtils;

import payment.PaymentFlowResult;

public final class SwitchingObserver implements Observer {
    public final int kind;
    public final Object target;

    public SwitchingObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        MainGuardFragment mainGuardFragment;
        switch (this.kind) {
            case 0:
                {
                    mainGuardFragment = (MainGuardFragment) this.target;
                    Boolean show = (Boolean) obj;
                    try {
                        // The dialog is skipped while the fragment is being removed or before a
                        // loading dialog exists.
                        if (!mainGuardFragment.isRemoving() && mainGuardFragment.loadingDialog != null) {
                            // A null value throws on unboxing here; the catch swallows it and the
                            // dialog keeps its current state.
                            if (show) {
                                AppUtils.showDialog(mainGuardFragment.loadingDialog);
                            } else {
                                AppUtils.dismissDialog(mainGuardFragment.loadingDialog);
                            }
                        }
                    } catch (Exception e) {
                        // Failures while toggling the loading dialog are ignored
                    }
                    return;
                }
            case 1:
                // For kind 1 the target is a primary button, not an activity, even though the call
                // goes through PaymentOptionsActivity.
                PaymentOptionsActivity.q((PrimaryButton) this.target, (Boolean) obj);
                return;
            case 2:
                ChallengeActivity.m((ChallengeActivity) this.target, (ChallengeResult) obj);
                return;
            default:
                AddPaymentMethodActivity.j((AddPaymentMethodActivity) this.target, (PaymentFlowResult) obj);
                return;
        }
    }
}
