/*
 * A single Observer type serves several screens. In onChanged, kind chooses how target and the
 * emitted value are cast and which UI is updated. Kind 0 ties a loading flag to a
 * CallLogsFragment's refresh spinner. Kinds 1 and 2 switch between active and inactive layouts
 * based on a list. Kinds 3, 4 and every other value hand the value to static methods on
 * payment-sheet activities. The kind and target given to the constructor must match, or the first
 * change throws ClassCastException.
 */
package app.ui2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.encryption.ui.image.ImageDecryptionActivity;
import com.ixrelix.dev.user.model.Subscription;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.view.PaymentMethodsActivity;

import account.UserProfileFragment;

import java.util.List;


public final class DispatchObserver implements Observer {
    public final int kind;
    public final Object target;
    public DispatchObserver(Object obj, int i) {
        this.kind = i;
        this.target =  obj;
    }
    @Override
    public final void onChanged( Object obj) {
        switch (this.kind) {
            case 0:
                ((CallLogsFragment) this.target).binding.swipeRefresh.setRefreshing((Boolean) obj);
                return;
            case 1: {
                ImageDecryptionActivity activity = (ImageDecryptionActivity) this.target;
                List list = (List) obj;
                try {
                    // A non-empty list shows the active layout and calls handleIntent. A null or
                    // empty list shows the inactive layout. The dismissDialog call after the
                    // if/else runs on both paths.
                    if (list != null && list.size() != 0) {
                        activity.notActiveLayout.setVisibility(View.GONE);
                        activity.activeLayout.setVisibility(View.VISIBLE);
                        activity.handleIntent();
                    } else {
                        activity.notActiveLayout.setVisibility(View.VISIBLE);
                        activity.activeLayout.setVisibility(View.GONE);
                        activity.dismissDialog();
                    }
                    activity.dismissDialog();
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            case 2: {
                UserProfileFragment observer = (UserProfileFragment) this.target;
                List list = (List) obj;
                try {
                    // Only the first element is read and cast to Subscription, so its plan name is
                    // shown and any later entries are ignored. A null or empty list clears the
                    // name.
                    if (list != null && list.size() != 0) {
                        observer.noPlanLayout.setVisibility(View.GONE);
                        observer.myPlanLayout.setVisibility(View.VISIBLE);
                        observer.premiumPlanName.setText(((Subscription) list.get(0)).getPlan());
                    } else {
                        observer.noPlanLayout.setVisibility(View.VISIBLE);
                        observer.myPlanLayout.setVisibility(View.GONE);
                        observer.premiumPlanName.setText("");
                    }
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
            // Kinds 3 and 4 pass the value unchanged to static methods of the cast target.
            case 3:
                PaymentSheetActivity.q((PaymentSheetActivity) this.target, (BaseSheetViewModel.Event) obj);
                return;
            case 4:
                BaseSheetActivity.o((BaseSheetActivity) this.target, (Boolean) obj);
                return;
            // Covers every kind other than 0 to 4, for example 5 or -1.
            default:
                PaymentMethodsActivity.m((PaymentMethodsActivity) this.target, (Boolean) obj);
                return;
        }
    }
}
