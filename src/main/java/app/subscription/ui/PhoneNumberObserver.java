/*
 * Dispatches a LiveData value by id: id 0 stores the Phone's number in a
 * SubscriptionDetailFragment's phoneNumber field, which the support email listener reads later,
 * and any other id hands a String to PaymentMethodsActivity.k.
 */
package app.subscription.ui;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.user.model.Phone;
import com.stripe.android.view.PaymentMethodsActivity;

public final class PhoneNumberObserver implements Observer {
   // the owner whose handler runs, chosen by id
   public final Object target;
   public final int id;

   public PhoneNumberObserver(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.id) {
         case 0: {
            SubscriptionDetailFragment fragment = (SubscriptionDetailFragment) this.target;
            // There is no catch here, so a null Phone makes the next line throw
            // NullPointerException.
            Phone phone = (Phone) value;
            fragment.phoneNumber = phone.getPhone_number();
            return;
         }
         default:
            PaymentMethodsActivity.k((PaymentMethodsActivity) this.target, (String) value);
            return;
      }
   }
}
