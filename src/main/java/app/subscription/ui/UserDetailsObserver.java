/*
 * Fills the card summary on StartSubscriptionActivity from UserDetails when id is 0, and forwards
 * values to Stripe payment-option and add-payment-method callbacks for id 1 and any other id. A
 * non-empty payment id shows brand, expiry and last four digits. No payment id, or any exception
 * while reading the details, resets the three text views to the add-a-card prompt.
 */
package app.subscription.ui;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.R;
import com.ixrelix.dev.subscriptions.StartSubscriptionActivity;
import com.ixrelix.dev.subscriptions.model.UserDetails;
import com.stripe.android.paymentsheet.PaymentOptionResult;
import com.stripe.android.paymentsheet.PaymentOptionsActivity;
import com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment;
import com.stripe.android.paymentsheet.model.PaymentSelection;

public final class UserDetailsObserver implements Observer {
   // the owner whose handler runs, chosen by id
   public final Object target;
   public final int id;

   public UserDetailsObserver(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.id) {
         case 0: {
            StartSubscriptionActivity activity = (StartSubscriptionActivity) this.target;
            UserDetails details = (UserDetails) value;
            try {
               // Null details or a null payment id throws NullPointerException here, and the catch
               // shows the same empty state as a missing payment id.
               if (!details.getPaymentId().equals("") && !details.getPaymentId().isEmpty()) {
                  activity.paymentId = details.getPaymentId();
               } else {
                  activity.paymentId = null;
               }
               if (activity.paymentId == null) {
                  activity.cardBrandText.setText("");
                  activity.cardExpiryText.setText("");
                  activity.cardNumberText.setText(activity.getResources().getString(R.string.add_a_card));
               } else {
                  activity.cardBrandText.setText(details.getBrand());
                  // An expiry value X is shown as "(Exp. X)".
                  activity.cardExpiryText.setText(String.format("(Exp. %s)", details.getExp_date()));
                  // An empty last4 shows the prompt but keeps brand and expiry; a null last4
                  // throws on equals before the null check is reached, so the catch clears brand
                  // and expiry as well.
                  if (details.getLast4().equals("") || details.getLast4() == null) {
                     activity.cardNumberText.setText(activity.getResources().getString(R.string.add_a_card));
                  } else {
                     activity.cardNumberText.setText(details.getLast4());
                  }
               }
            } catch (Exception ex) {
               activity.cardBrandText.setText("");
               activity.cardExpiryText.setText("");
               activity.cardNumberText.setText(activity.getResources().getString(R.string.add_a_card));
            }
            return;
         }
         case 1:
            PaymentOptionsActivity.r((PaymentOptionsActivity) this.target, (PaymentOptionResult) value);
            return;
         default:
            PaymentSheetAddPaymentMethodFragment.e((PaymentSheetAddPaymentMethodFragment) this.target,
                  (PaymentSelection) value);
            return;
      }
   }
}
