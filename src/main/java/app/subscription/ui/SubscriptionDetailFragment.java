/*
 * Shows the user's current subscription. onCreate creates a SubscriptionViewModel, observes its
 * subscription, loading flag, error code and phone number, and starts the subscription and phone
 * loads. The subscription observer fills the plan card in the app language and stores the Stripe
 * id, store plan id and linked purchase token that the click listeners read later. onCreateView
 * inflates the layout, keeps cancel disabled until a subscription arrives, and wires the upgrade,
 * support and cancel clicks. The observers touch binding, which onCreateView sets; the fragment
 * lifecycle only delivers values once it is started, which comes after the view is created.
 */
package app.subscription.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.PlanBinding;
import app.util.AppUtils;
import app.util.AppUtils2;
import encryption.ui.ChangeObserver;

import com.ixrelix.dev.R;
import com.ixrelix.dev.subscriptions.viewmodel.SubscriptionViewModel;
import com.ixrelix.dev.user.model.Phone;
import com.ixrelix.dev.user.model.Subscription;

import java.text.DecimalFormat;
import java.util.HashMap;

public class SubscriptionDetailFragment extends Fragment {


    public SubscriptionViewModel viewModel;
    public PlanBinding binding;
    /**
     * Starts as an empty string so the support email listener can compare it before any phone has
     * loaded.
     */
    public String phoneNumber = "";
    public String purchaseToken;
    public String planGoogleId;
    public String subscriptionStripeId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SubscriptionViewModel(requireActivity().getApplication());
        // Always exactly two decimals: a plan_price of "999" becomes 9.99 and shows "$9.99", and
        // "1000" shows "$10.00".
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        final Observer<Subscription> subscriptionObserver = new Observer<Subscription>() {
            @Override
            public void onChanged(@Nullable Subscription subscription) {
                try {

                    // The language code picks the localized getters for "ar", "fr" and "es"; any
                    // other code falls back to the default fields.
                    String lSet = AppUtils.getLanguage(getActivity());
                    String sP;
                    if (subscription != null) {
                        sP = subscription.getPlan();
                        subscriptionStripeId = subscription.getSubscription_stripe_id();
                        planGoogleId = subscription.getPlan_google_id();
                        if (subscription.getLinked_purchase_token() != null) {
                            purchaseToken = subscription.getLinked_purchase_token();
                        } else {
                            purchaseToken = null;
                        }

                        switch (lSet) {
                            case "ar":
                                binding.tvPlanName.setText(subscription.getPlan_name_ar());
                                binding.tvPlanBenefits.setText(subscription.getPlan_description_ar());
                                binding.tvPlanPrice.setText(subscription.getPlan_renew_ar());
                                break;
                            case "fr":
                                binding.tvPlanName.setText(subscription.getPlan_name_fr());
                                binding.tvPlanBenefits.setText(subscription.getPlan_description_fr());
                                binding.tvPlanPrice.setText(subscription.getPlan_renew_fr());
                                break;
                            case "es":
                                binding.tvPlanName.setText(subscription.getPlan_name_es());
                                binding.tvPlanBenefits.setText(subscription.getPlan_description_es());
                                binding.tvPlanPrice.setText(subscription.getPlan_renew_es());
                                break;
                            default:
                                binding.tvPlanName.setText(subscription.getPlan());
                                binding.tvPlanBenefits.setText(subscription.getPlan_description());
                                binding.tvPlanPrice.setText(subscription.getPlan_renew());
                                break;
                        }


                        // sP comes from getPlan, not a localized getter, and the upgrade card is
                        // hidden only on an exact, case-sensitive match with this one plan name; a
                        // null plan throws and lands in the outer catch.
                        if (!sP.equals("SLYGuard Yearly plus a private number")) {
                            binding.cvUpgradePlan.setVisibility(View.VISIBLE);
                        } else {
                            binding.cvUpgradePlan.setVisibility(View.GONE);
                        }

                        // A non-numeric price throws NumberFormatException into the outer catch,
                        // so the details and cancel button below stay hidden and disabled.
                        float price = Float.parseFloat(subscription.getPlan_price()) / 100.0f;
                        binding.tvPlanPeriod.setText(String.format("$%s", decimalFormat.format(price)));
                        // A date that fails to format is ignored so that the rest of the card
                        // still becomes visible.
                        try {
                            binding.tvPlanRenew.setText(AppUtils2.formatDate(subscription.getSubscribe_date()));
                        } catch (Exception ex) {
                        }

                        // Reached only after a non-null subscription filled every field above; a
                        // null value leaves the card hidden and cancel disabled.
                        binding.btnCancel.setEnabled(true);
                        binding.currSubPlanDetails.setVisibility(View.VISIBLE);
                        binding.contactSupportCard.setVisibility(View.VISIBLE);
                        binding.btnCancel.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                }

            }
        };
        // Observed with the fragment as owner, so these observers last across view re-creation and
        // always write to the current binding.
        viewModel.getSubscription().observe(this, subscriptionObserver);

        final Observer<Boolean> progressObserver = new ChangeObserver(this, 1);
        viewModel.isLoading().observe(this, progressObserver);
        final Observer<Integer> errorObserver = new ErrorObserver(this, 0);
        viewModel.getError().observe(this, errorObserver);
        // Requested after the subscription, loading and error observers are attached.
        viewModel.loadCurrentSubcriptions();
        final Observer<Phone> phoneNumberObserver = new PhoneNumberObserver(this, 0);
        viewModel.getPhoneNumber().observe(this, phoneNumberObserver);
        viewModel.loadUserPhone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe, container, false);
        binding.planFragment.setEnabled(false);
        binding.cvUpgradePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the upgrade press with an empty property map before switching screens.
                AppUtils.trackEvent(AppUtils2.context, "Grd_And_Upgrade_Btn_Pressed_FSub", new HashMap<>());

                Bundle bundle = new Bundle();
                // AddSubscriptionFragment.onResume sees these arguments and skips its
                // existing-subscription check, which could otherwise send a paying user straight
                // back to the main screen; "GT" carries the purchase token, possibly null.
                bundle.putString("fromCurrentSub", "fromCurrentSub");
                bundle.putString("GT", purchaseToken);
                Fragment fragment = new AddSubscriptionFragment();
                fragment.setArguments(bundle);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out)
                        .replace(R.id.subscribe_container, fragment).commitNow();
            }
        });
        binding.tvContactSupport.setOnClickListener(new SupportEmailClickListener(this));
        // Stays disabled until the subscription observer enables it, so the cancel listener never
        // runs before the ids it reads are assigned.
        binding.btnCancel.setEnabled(false);
        binding.btnCancel.setOnClickListener(new SubscriptionActionClickListener(this, 0));
        return binding.getRoot();
    }
}
