/*
 * Routes a LiveData value to one of two handlers, chosen by id: id 0 hands an Integer error code
 * to an ErrorRunnable for a SubscriptionDetailFragment, and any other id passes the value to
 * PaymentFlowActivity.k.
 */
package app.subscription.ui;

import android.os.Handler;

import androidx.lifecycle.Observer;

import app.handler.ErrorRunnable;

import com.stripe.android.view.PaymentFlowActivity;

public final class ErrorObserver implements Observer {
   // the owner whose handler runs, chosen by id
   public final Object target;
   public final int id;

   public ErrorObserver(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.id) {
         case 0: {
            SubscriptionDetailFragment fragment = (SubscriptionDetailFragment) this.target;
            Integer error = (Integer) value;
            // Posting defers the error handling to a later message on this thread's looper instead
            // of running it inside the LiveData dispatch.
            new Handler().post(new ErrorRunnable(fragment, error, 1));
            return;
         }
         default:
            PaymentFlowActivity.k((PaymentFlowActivity) this.target, (e5.m_2) value);
            return;
      }
   }
}
