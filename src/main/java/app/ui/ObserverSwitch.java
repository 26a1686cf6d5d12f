/*
 * One observer class serves five live data streams, and the kind given at construction picks how
 * the target and each new value are cast and handled. Kinds 0 and 1 take a Phone: kind 0 shows the
 * formatted number on the number fragment and caches it in preferences, while kind 1 stores it in
 * the main guard fragment's sipUsername field and writes it under the same preference key. Kinds 2
 * and 3, and any other value, pass the target and value to static helpers of the payment and
 * challenge classes.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.user.model.Phone;
import com.stripe.android.googlepaylauncher.GooglePayLauncherResult;
import com.stripe.android.googlepaylauncher.StripeGooglePayActivity;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;

import e5.ChallengeResult2;

import app.guard.MainGuardFragment;

public final class ObserverSwitch implements Observer {
    public final int kind;
    public final Object target;

    public ObserverSwitch(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // A kind outside 0 to 3 falls to the default branch, so the target must then be a
        // ChallengeFragment or the cast fails.
        switch (kind) {
            case 0:
                    SlyGuardNumberFragment slyGuardNumberFragment = (SlyGuardNumberFragment) this.target;
                    Phone phone = (Phone)obj;
                    // Any exception here, for example from a detached fragment, is swallowed and
                    // leaves the display and the cache unchanged.
                    try {
                        String phone_number = phone.getPhone_number();
                        slyGuardNumberFragment.binding.numberText.setText(slyGuardNumberFragment.formatNumber(phone_number));
                        slyGuardNumberFragment.saveNumber(phone_number);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case 1:
                MainGuardFragment mainGuardFragment = (MainGuardFragment) this.target;
                Phone phone2 = (Phone) obj;
                try {

                    mainGuardFragment.sipUsername = phone2.getPhone_number();
                    SharedPreferences.Editor edit = mainGuardFragment.requireActivity().getSharedPreferences("com.ixrelix.store", Context.MODE_PRIVATE).edit();
                    edit.putString("SlyGuardNumber", mainGuardFragment.sipUsername);
                    edit.apply();
                } catch (Exception e) {
                    // ignored
                }
                return;
            case 2:
                StripeGooglePayActivity.k((StripeGooglePayActivity) this.target, (GooglePayLauncherResult) obj);
                return;
            case 3:
                PaymentSheetActivity.v((PaymentSheetActivity) this.target, (PaymentSelection) obj);
                return;
            default:
                ChallengeFragment.d((ChallengeFragment) this.target, (ChallengeResult2) obj);
                return;
        }
    }
}
