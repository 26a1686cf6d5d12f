/*
 * Dispatches list or result values by id to the owner's handler. Id 0 checks an
 * AddSubscriptionFragment's existing subscriptions and leaves for the main screen when the first
 * has a non-zero price. Ids 1 and 2 take the MAC of the first Phone in the list and ask a number
 * or guard fragment's view model to migrate it. Ids 3, 4 and any other pass values to Stripe
 * library callbacks.
 */
package app.subscription.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.guard.MainGuardFragment;
import app.ui.SlyGuardNumberFragment;

import com.ixrelix.dev.MainActivity;
import com.ixrelix.dev.user.model.Phone;
import com.ixrelix.dev.user.model.Subscription;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;

import java.util.List;

public final class ResultObserver implements Observer {
   // the owner whose handler runs, chosen by id
   public final Object target;
   public final int id;

   public ResultObserver(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.id) {
         case 0: {
            AddSubscriptionFragment fragment = (AddSubscriptionFragment) this.target;
            List list = (List) value;
            // A null list does nothing at all, so the progress dialog opened by onResume stays up.
            if (list != null) {
               try {
                  if (list.size() > 0) {
                     // a paid plan is already active: go straight to the main screen
                     if (!((Subscription) list.get(0)).getPlan_price().equals("0")) {
                        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                        intent.putExtra("fromSubscription", true);
                        fragment.startActivity(intent);
                        // Finishing the host activity removes this screen from the back stack
                        // after MainActivity starts.
                        fragment.requireActivity().finish();
                     }
                     // Runs whether or not navigation happened; an empty list skips this hide.
                     fragment.hideProgress();
                  }
               } catch (Exception ex) {
                  fragment.hideProgress();
               }
            }
            return;
         }
         case 1: {
            SlyGuardNumberFragment fragment = (SlyGuardNumberFragment) this.target;
            List list = (List) value;
            try {
               // An empty or null list throws here and is swallowed, so no phone is migrated.
               String phoneMac = ((Phone) list.get(0)).getPhone_mac();
               fragment.phoneViewModel.migratePhone(phoneMac);
            } catch (Exception ex) {
            }
            return;
         }
         case 2: {
            MainGuardFragment fragment = (MainGuardFragment) this.target;
            List list = (List) value;
            try {
               String phoneMac = ((Phone) list.get(0)).getPhone_mac();
               fragment.ipInfoViewModel.migratePhone(phoneMac);
            } catch (Exception ex) {
            }
            return;
         }
         case 3:
            GooglePayPaymentMethodLauncherActivity.j((GooglePayPaymentMethodLauncherActivity) this.target,
                  (GooglePayPaymentMethodLauncher.Result) value);
            return;
         case 4:
            PaymentSheetActivity.s((q5.l_2) this.target, (PaymentSheetViewState) value);
            return;
         default:
            ChallengeFragment.c((ChallengeFragment) this.target, (String) value);
            return;
      }
   }
}
