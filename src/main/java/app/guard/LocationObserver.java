/*
 * One observer class serves four roles, picked by the kind number given at construction. Kind 0
 * fills the guard fragment's IP address, location and provider labels from a location value. Kinds
 * 1, 2 and any other value cast the target and the value to payment library types and pass both to
 * a static method on that library class.
 */
package app.guard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.ixrelix.dev.vpn.model.IpLocation;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.ui.core.Amount;
import com.stripe.android.view.AddPaymentMethodActivity;

import payment.PaymentFlowResult;

public final class LocationObserver implements Observer {
    /**
     * Selects the branch in onChanged; it must match the real type of target, or the cast there
     * throws.
     */
    public final int kind;
    public final Object target;

    public LocationObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    MainGuardFragment mainGuardFragment = (MainGuardFragment) this.target;
                    IpLocation location = (IpLocation) obj;
                    // Labels change only while the view is resumed; a value arriving at another
                    // time is discarded.
                    if (mainGuardFragment.getViewLifecycleOwner().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        try {
                            mainGuardFragment.ipAddressText.setText(location.getIp());
                            // Shows city then country, for example "Lyon, France"; an exception
                            // while setting labels is printed and the remaining labels keep their
                            // old text.
                            mainGuardFragment.ipLocationText.setText(String.format("%s, %s", location.getCity(), location.getCountry_name()));
                            mainGuardFragment.ipProviderText.setText(location.getIsp_name());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 1:
                GooglePayLauncherActivity.j((GooglePayLauncherActivity) this.target, (GooglePayLauncher.Result) obj);
                return;
            case 2:
                PaymentSheetActivity.x((PaymentSheetActivity) this.target, (Amount) obj);
                return;
            default:
                AddPaymentMethodActivity.k((AddPaymentMethodActivity) this.target, (PaymentFlowResult) obj);
                return;
        }
    }
}
