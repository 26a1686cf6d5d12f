/*
 * Opens an email to support whose subject is a fixed prefix followed by the user's formatted phone
 * number, with an empty body.
 */
package app.subscription.ui;

import android.view.View;

import app.util.AppUtils2;

public final class SupportEmailClickListener implements View.OnClickListener {
   public final SubscriptionDetailFragment fragment;

   public SupportEmailClickListener(SubscriptionDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SubscriptionDetailFragment fragment = this.fragment;
      String number = "";
      String body = "";
      StringBuilder subject = new StringBuilder("SLYGuard ");
      // While phoneNumber is still "", because no phone has loaded, formatting is skipped and the
      // subject is just the prefix.
      if (!fragment.phoneNumber.equals(number)) {
         number = AppUtils2.formatPhoneNumber(fragment.phoneNumber);
      }

      String[] recipients = new String[]{"support@helpdesk.example"};
      AppUtils2.sendEmail(fragment.getActivity(), subject.append(number).toString(), body, recipients);
   }
}
