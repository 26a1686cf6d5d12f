/*
 * Handles a click by id. Id 0 is SubscriptionDetailFragment's cancel button: with a Stripe
 * subscription id it asks for confirmation in a dialog, otherwise it opens the Google Play
 * subscriptions page for the plan's SKU. Any other id forwards to InformationZoneView.c.
 */
package app.subscription.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ConfirmUnsubscribeListener;

import com.ixrelix.dev.R;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

public final class SubscriptionActionClickListener implements View.OnClickListener {
   // the owner whose handler runs, chosen by id
   public final Object target;
   public final int id;

   public SubscriptionActionClickListener(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.id) {
         case 0: {
            SubscriptionDetailFragment fragment = (SubscriptionDetailFragment) this.target;
            // The cancel button stays disabled until the subscription observer has run, and that
            // observer assigns subscriptionStripeId before it enables the button, so the field has
            // been set by the time this runs.
            if (!fragment.subscriptionStripeId.equals("")) {
               // Stripe subscription: confirm and cancel in the app
               AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
               builder.setMessage(R.string.msg_confirmation_unsubscribe);
               builder.setPositiveButton(R.string.label_yes, new ConfirmUnsubscribeListener(fragment, 1));
               // A null listener means No just closes the dialog.
               builder.setNegativeButton(R.string.label_no, null);
               builder.create().show();
            } else {
               // Google Play subscription: open the store's subscription page
               String sku = fragment.planGoogleId;
               try {
                  fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku
                              + "&package=com.ixrelix.dev")));
               } catch (Exception ex) {
                  ex.printStackTrace();
               }
            }
            return;
         }
         default:
            InformationZoneView.c((InformationZoneView) this.target, view);
            return;
      }
   }
}
