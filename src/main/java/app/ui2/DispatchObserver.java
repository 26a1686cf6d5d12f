package app.ui2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.encryption.ui.image.ImageDecryptionActivity;
import com.ixrelix.dev.user.model.Subscription;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.view.PaymentMethodsActivity;

import app.subscription.VpnStateObserver;

import java.util.List;

import app.util.AppUtils;

/**
 * One observer class serves several screens; kind selects the branch and fixes which type target
 * and the emitted value are cast to.
 */
public final class DispatchObserver implements Observer {
    public final int kind;
    public final Object target;
    public DispatchObserver(Object obj, int i) {
        this.kind = i;
        this.target =  obj;
    }
    @Override
    public final void onChanged( Object obj) {
        // A kind that does not match the target's real type fails with ClassCastException on the
        // first emission, not at construction.
        switch (this.kind) {
            case 0:
                ((CallLogsFragment) this.target).binding.swipeRefresh.setRefreshing((Boolean) obj);
                return;
            // An empty or null list counts as "no images" and shows the empty layout.
            case 1: {
                ImageDecryptionActivity activity = (ImageDecryptionActivity) this.target;
                List list = (List) obj;
                try {
                    if (list != null && list.size() != 0) {
                        activity.emptyLayout.setVisibility(View.GONE);
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        activity.showImages();
                    } else {
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                        activity.contentLayout.setVisibility(View.GONE);
                        activity.dismissDialog();
                    }
                    // Reached on both branches, so the dialog is dismissed even after
                    // showImages().
                    activity.dismissDialog();
                } catch (Exception e) {
                    int tag = AppUtils.TAG;
                }
                return;
            }
            // Only the first subscription in the list drives the plan text; any others are
            // ignored.
            case 2: {
                VpnStateObserver observer = (VpnStateObserver) this.target;
                List list = (List) obj;
                try {
                    if (list != null && list.size() != 0) {
                        observer.noSubscriptionLayout.setVisibility(View.GONE);
                        observer.subscriptionLayout.setVisibility(View.VISIBLE);
                        observer.planText.setText(((Subscription) list.get(0)).getPlan());
                    } else {
                        observer.noSubscriptionLayout.setVisibility(View.VISIBLE);
                        observer.subscriptionLayout.setVisibility(View.GONE);
                        observer.planText.setText("");
                    }
                } catch (Exception e) {
                    int tag = AppUtils.TAG;
                }
                return;
            }
            case 3:
                PaymentSheetActivity.q((PaymentSheetActivity) this.target, (BaseSheetViewModel.Event) obj);
                return;
            case 4:
                BaseSheetActivity.o((BaseSheetActivity) this.target, (Boolean) obj);
                return;
            // Every kind other than 0 to 4 falls through to this branch.
            default:
                PaymentMethodsActivity.m((PaymentMethodsActivity) this.target, (Boolean) obj);
                return;
        }
    }
}
