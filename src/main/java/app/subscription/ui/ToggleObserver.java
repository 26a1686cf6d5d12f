/*
 * Maps a Boolean loading flag to a progress dialog on the owner, chosen by id: 0 uses
 * AddSubscriptionFragment's showProgress and hideProgress, 1 and 2 show or dismiss the dialog
 * field of a number or guard fragment, and any other id passes a challenge result to
 * ChallengeFragment.a.
 */
package app.subscription.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.guard.MainGuardFragment;
import app.ui.SlyGuardNumberFragment;
import app.util.AppUtils;

import com.stripe.android.stripe3ds2.transaction.ChallengeRequestResult;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;

public final class ToggleObserver implements Observer {
   // the owner whose handler runs, chosen by id
   public final Object target;
   public final int id;

   public ToggleObserver(Fragment fragment, int id) {
      this.id = id;
      this.target = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.id) {
         case 0: {
            AddSubscriptionFragment fragment = (AddSubscriptionFragment) this.target;
            Boolean loading = (Boolean) value;
            // Unboxing a null Boolean throws NullPointerException; case 0 does not catch it, while
            // cases 1 and 2 swallow it along with dialog errors.
            if (loading) {
               fragment.showProgress();
            } else {
               fragment.hideProgress();
            }
            return;
         }
         case 1: {
            SlyGuardNumberFragment fragment = (SlyGuardNumberFragment) this.target;
            Boolean loading = (Boolean) value;
            try {
               if (loading) {
                  AppUtils.showDialog(fragment.progressDialog);
               } else {
                  AppUtils.dismissDialog(fragment.progressDialog);
               }
            } catch (Exception ex) {
            }
            return;
         }
         case 2: {
            MainGuardFragment fragment = (MainGuardFragment) this.target;
            Boolean loading = (Boolean) value;
            try {
               if (loading) {
                  AppUtils.showDialog(fragment.loadingDialog);
               } else {
                  AppUtils.dismissDialog(fragment.loadingDialog);
               }
            } catch (Exception ex) {
            }
            return;
         }
         default:
            ChallengeFragment.a((ChallengeFragment) this.target, (ChallengeRequestResult) value);
            return;
      }
   }
}
