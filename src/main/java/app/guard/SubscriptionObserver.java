/*
 * Shares the kind-switch design of the other guard observers: kind 0 applies a subscription list
 * to the guard fragment, and kinds 1, 2 and any other value hand the target and value to static
 * methods on payment library classes. For kind 0, a non-empty list unlocks the VPN card, records
 * the account and plan flags, masks the IP labels while the VPN service runs, and shows a trial
 * countdown for a free trial. A null or empty list locks the fragment and shows the upgrade card.
 * The whole kind 0 update runs inside one catch, so a failure midway leaves the views partly
 * updated.
 */
package app.guard;

import android.view.View;
import android.net.VpnService;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.ixrelix.dev.R;
import com.ixrelix.dev.user.model.Subscription;
import com.stripe.android.model.BankStatuses;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.model.PaymentSheetViewState;
import com.stripe.android.view.AddPaymentMethodFpxView;

import de.blinkt.openvpn.core.OpenVPNService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppUtils;

import sheet.PaymentSheetScreen;

public final class SubscriptionObserver implements Observer {
    public final int kind;
    public final Object target;

    public SubscriptionObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        MainGuardFragment mainGuardFragment;
        switch (this.kind) {
            case 0:
                {
                    mainGuardFragment = (MainGuardFragment) this.target;
                    List list = (List) obj;
                    try {
                        if (list != null && list.size() != 0) {
                            // The account id comes from the first entry, while the first-plan flag
                            // below is read from the last entry.
                            mainGuardFragment.accountId = ((Subscription) list.get(0)).getUser_id();
                            mainGuardFragment.isSubscribed = Boolean.TRUE;
                            mainGuardFragment.vpnEmptyLayout.setVisibility(View.GONE);
                            mainGuardFragment.vpnCard.setVisibility(View.VISIBLE);
                            mainGuardFragment.updateLockedState(false);
                            // This branch only sets the flag to true and never clears it, so an
                            // earlier true value survives a later plan change.
                            if (((Subscription) list.get(list.size() - 1)).getPlan_withNumber() == 1) {
                                mainGuardFragment.isFirstPlan = true;
                            }
                            // VpnService.prepare returns null once the user has granted VPN
                            // permission, so the not-activated hint body is swapped in only when
                            // permission exists but the status still reads not active.
                            if (VpnService.prepare(mainGuardFragment.requireActivity().getApplicationContext()) == null
                                    && mainGuardFragment.statusText.getText()
                                    .equals(mainGuardFragment.getResources().getString(R.string.activation_status_not_active))) {
                                mainGuardFragment.infoBodyText.setText(R.string.profileBasic_not_activation_body);
                            }
                            Log.d("MainGuard", "onResume: subscribed");
                            // While the VPN service runs the labels are masked; otherwise
                            // StatusRunnable is run directly on this thread rather than posted.
                            if (AppUtils.isServiceRunning(mainGuardFragment.requireActivity(), OpenVPNService.class)) {
                                mainGuardFragment.ipAddressText.setText(R.string.hidden);
                                mainGuardFragment.ipLocationText.setText(R.string.hidden);
                                mainGuardFragment.ipProviderText.setText(R.string.hidden);
                            } else {
                                new StatusRunnable(mainGuardFragment).run();
                            }
                            // A price of "0" with a plan other than "Free Trial" leaves the trial
                            // and upgrade views as they were; a paid plan hides both.
                            if (((Subscription) list.get(0)).getPlan_price().equals("0")) {
                                if (((Subscription) list.get(0)).getPlan().equals("Free Trial")) {
                                    String subscribeDate = ((Subscription) list.get(0)).getSubscribe_date();
                                    try {
                                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(subscribeDate);
                                        Date time = Calendar.getInstance().getTime();
                                        if (date != null) {
                                            // Whole days elapsed, taken modulo 365, are subtracted
                                            // from 3: subscribing 1 day 5 hours ago gives
                                            // 104,400,000 ms / 86,400,000 = 1, so 2 days are left.
                                            // If parsing fails, the earlier value of trialDaysLeft
                                            // is kept.
                                            mainGuardFragment.trialDaysLeft = 3L - (time.getTime() - date.getTime()) / 86400000L % 365L;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Zero days left shows the end-soon text instead of a count.
                                    if (mainGuardFragment.trialDaysLeft != 0L) {
                                        mainGuardFragment.trialCountText.setText(String.format(mainGuardFragment.getString(R.string.lable_trial_ends),
                                                Long.valueOf(mainGuardFragment.trialDaysLeft)));
                                    } else {
                                        mainGuardFragment.trialCountText.setText(R.string.end_soon);
                                    }
                                    mainGuardFragment.upgradeCard.setVisibility(View.GONE);
                                    mainGuardFragment.layoutTrial.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mainGuardFragment.upgradeCard.setVisibility(View.GONE);
                                mainGuardFragment.layoutTrial.setVisibility(View.GONE);
                            }
                        } else {
                            // Null and empty lists take this branch alike, relocking the fragment.
                            mainGuardFragment.isSubscribed = Boolean.FALSE;
                            mainGuardFragment.vpnEmptyLayout.setVisibility(View.VISIBLE);
                            mainGuardFragment.vpnCard.setVisibility(View.GONE);
                            mainGuardFragment.layoutTrial.setVisibility(View.GONE);
                            mainGuardFragment.upgradeCard.setVisibility(View.VISIBLE);
                            mainGuardFragment.updateLockedState(true);
                        }
                    } catch (Exception e) {
                        // Failures while updating the subscription views are ignored
                    }
                    return;
                }
            case 1:
                PaymentLauncherConfirmationActivity.j((PaymentLauncherConfirmationActivity) this.target, (PaymentResult) obj);
                return;
            case 2:
                PaymentSheetActivity.r((PaymentSheetScreen) this.target, (PaymentSheetViewState) obj);
                return;
            default:
                AddPaymentMethodFpxView.a((AddPaymentMethodFpxView) this.target, (BankStatuses) obj);
                return;
        }
    }
}
