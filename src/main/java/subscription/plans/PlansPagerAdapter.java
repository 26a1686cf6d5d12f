/*
 * Drives a pager of three tier pages: monthly, standard and yearly. Each bind splits the visible
 * plans by whether the English name contains "Monthly" or "Yearly". bindTierCards then fills a
 * low-price card and a high-price card from the first two plans of the page's group and wires
 * their taps. The adapter-wide highPriceSelected flag records which card is chosen. The confirm
 * card reads that flag to open StartSubscriptionActivity through the hosting
 * AddSubscriptionFragment, or shows a sign-in dialog when the token is empty. A card whose price
 * equals the current subscription's price is disabled.
 */
package subscription.plans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription.ui.AddSubscriptionFragment;
import app.util.AppUtils;
import app.util.AppUtils2;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.subscriptions.StartSubscriptionActivity;
import com.ixrelix.dev.user.model.Plan;
import com.ixrelix.dev.user.model.Subscription;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlansPagerAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * plans is the full list. The three group lists are rebuilt on every bind, so they always hold
     * the split from the most recent bind.
     */
    public List<Plan> plans, monthlyPlans, standardPlans, yearlyPlans;
    public Subscription subscription;
    public PlansPagerListener listener;
    /**
     * True means the second, higher plan of a group is chosen and false means the first. The flag
     * is shared by all pages and reset to true on every bind.
     */
    public boolean highPriceSelected = true;
    public DecimalFormat priceFormat;

    /**
     * A single dialog is reused for the sign-in prompt. LoginClickListener reaches it through this
     * field to dismiss it.
     */
    public Dialog dialog;

    public PlansPagerAdapter(Activity activity, List<Plan> plans, Subscription subscription, String userId, PlansPagerListener listener) {
        this.activity = activity;
        this.plans = plans;
        this.subscription = subscription;
        dialog = new Dialog(activity);
        this.listener = listener;

        priceFormat = new DecimalFormat();
        // Prices are shown as whole numbers: with zero fraction digits, 19.99 shows as 20 and 9.50
        // shows as 10, because DecimalFormat rounds half-even.
        priceFormat.setMinimumFractionDigits(0);
        priceFormat.setMaximumFractionDigits(0);
    }

    @Override
    public int getItemCount() {
        // One page each for monthly, other and yearly plans
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int parentPosition) {
        PagerViewHolder holder = (PagerViewHolder) viewHolder;

        // This stays 0 without a subscription. A tier card is then treated as the current plan
        // only if its amount is also 0.
        float currentPlanPrice = 0;
        if (subscription != null) {
            // This converts the subscription price from cents to units: "999" gives 9.99. The trip
            // through String.valueOf gives back the same float, so later comparisons use this
            // exact value.
            float planAmount = Float.parseFloat(subscription.getPlan_price()) / 100;
            currentPlanPrice = Float.parseFloat(String.valueOf(planAmount));
        }
        // Title, body and renew text come from the full list at the page index, hidden or not. The
        // list therefore needs at least three plans, or get throws IndexOutOfBoundsException.
        Plan plan = plans.get(parentPosition);
        String languageCode = AppUtils.getLanguage(activity);
        monthlyPlans = new ArrayList<>();
        standardPlans = new ArrayList<>();
        yearlyPlans = new ArrayList<>();
        // Hidden plans are skipped. The name test is case-sensitive and checks "Monthly" first, so
        // "Premium Monthly" goes to monthly, "Gold Yearly" to yearly, and "Basic" to standard.
        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).getPlan_hide() != 1) {
                if (plans.get(i).getPlan_name().contains("Monthly")) {
                    monthlyPlans.add(plans.get(i));
                } else if (plans.get(i).getPlan_name().contains("Yearly")) {
                    yearlyPlans.add(plans.get(i));
                } else {
                    standardPlans.add(plans.get(i));
                }
            }
        }

        // The holder is reset to its default state before the tier cards are bound: high card
        // chosen, both cards enabled, check icon. This matters because holders are recycled across
        // pages and an empty group skips bindTierCards entirely.
        highPriceSelected = true;
        holder.lowPriceCard.setEnabled(true);
        holder.highPriceCard.setEnabled(true);
        holder.confirmCard.setEnabled(true);
        holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.mAndc_activity_bg));
        holder.highPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary));
        holder.unavailableIcon.setImageResource(R.drawable.ic_noun_check_plans);
        // Page 0 shows monthly, page 1 standard and page 2 yearly. When a group is empty, the
        // price texts and card listeners from the holder's previous bind stay in place.
        if (parentPosition == 0) {
            if (monthlyPlans.size()>0) {
                bindTierCards(holder, monthlyPlans, currentPlanPrice);
            }
        } else if(parentPosition == 1){
            if (standardPlans.size()>0) {
                bindTierCards(holder, standardPlans, currentPlanPrice);
            }
        }else{
            if (yearlyPlans.size()>0) {
                bindTierCards(holder, yearlyPlans, currentPlanPrice);
            }
        }
        // On every page, the four feature lines come from the monthly group, and feature 4 is read
        // from its second plan. monthlyPlans must therefore hold at least two visible plans, or
        // get throws IndexOutOfBoundsException.
        switch (languageCode) {
            case "ar":
                holder.planTitle.setText(plan.getPlan_name_ar());
                holder.bodyText.setText(plan.getPlan_description_ar());
                holder.feature1Text.setText(monthlyPlans.get(0).getPlan_feature_1_ar());
                holder.feature2Text.setText(monthlyPlans.get(0).getPlan_feature_2_ar());
                holder.feature3Text.setText(monthlyPlans.get(0).getPlan_feature_3_ar());
                holder.feature4Text.setText(monthlyPlans.get(1).getPlan_feature_4_ar());
                holder.renewText.setText(plan.getRenew_plan_ar());
                break;
            case "es":
                holder.planTitle.setText(plan.getPlan_name_es());
                holder.bodyText.setText(plan.getPlan_description_es());
                holder.feature1Text.setText(monthlyPlans.get(0).getPlan_feature_1_es());
                holder.feature2Text.setText(monthlyPlans.get(0).getPlan_feature_2_es());
                holder.feature3Text.setText(monthlyPlans.get(0).getPlan_feature_3_es());
                holder.feature4Text.setText(monthlyPlans.get(1).getPlan_feature_4_es());
                holder.renewText.setText(plan.getRenew_plan_es());
                break;
            case "fr":
                holder.planTitle.setText(plan.getPlan_name_fr());
                holder.bodyText.setText(plan.getPlan_description_fr());
                holder.feature1Text.setText(monthlyPlans.get(0).getPlan_feature_1_fr());
                holder.feature2Text.setText(monthlyPlans.get(0).getPlan_feature_2_fr());
                holder.feature3Text.setText(monthlyPlans.get(0).getPlan_feature_3_fr());
                holder.feature4Text.setText(monthlyPlans.get(1).getPlan_feature_4_fr());
                holder.renewText.setText(plan.getRenew_plan_fr());
                break;
            default:
                holder.planTitle.setText(plan.getPlan_name());
                holder.bodyText.setText(plan.getPlan_description());
                holder.feature1Text.setText(monthlyPlans.get(0).getPlan_feature_1());
                holder.feature2Text.setText(monthlyPlans.get(0).getPlan_feature_2());
                holder.feature3Text.setText(monthlyPlans.get(0).getPlan_feature_3());
                holder.feature4Text.setText(monthlyPlans.get(1).getPlan_feature_4());
                holder.renewText.setText(plan.getRenew_plan());
                break;
        }

    }

    /**
     * The group must hold at least two plans: index 0 fills the low card and index 1 the high
     * card. The interval label for both cards comes from the first plan. The prices are compared
     * with the current one by exact float equality. This works because both values come from the
     * same parse and divide by 100, so a 999-cent plan matches a 999-cent subscription.
     */
    public final void bindTierCards(final PagerViewHolder holder, final List<Plan> plans, float currentPlanPrice) {
        float lowPriceCard = Float.parseFloat(plans.get(0).getPlan_amount()) / 100;
        float highPriceCard = Float.parseFloat(plans.get(1).getPlan_amount()) / 100;
        holder.lowPriceText.setText(String.format("%s", priceFormat.format(lowPriceCard)));
        holder.highPriceText.setText(String.format("%s", priceFormat.format(highPriceCard)));
        holder.intervalText.setText(String.format("per %s", plans.get(0).getPlan_interval()));
        holder.premiumIntervalText.setText(String.format("per %s", plans.get(0).getPlan_interval()));
        // High-card colors are the starting point; the branches below change them where needed.
        setHighSelectedColors(holder);
        // This branch runs when the current subscription has the low price. The low card is
        // disabled and drawn in the primary color with low-side colors and the cross icon, and the
        // confirm card is highlighted. Only the high card gets a listener, which switches the
        // display back to high. highPriceSelected keeps the true set at bind.
        if (currentPlanPrice == lowPriceCard) {
            holder.unavailableIcon.setImageResource(R.drawable.ic_noun_wrong_plans);
            holder.lowPriceCard.setEnabled(false);
            holder.highPriceCard.setEnabled(true);
            holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary));
            setLowSelectedColors(holder);
            AppUtils.highlightCard(holder.confirmCard);
            holder.highPriceCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.unhighlightCard(holder.confirmCard);
                    highPriceSelected = true;
                    setHighSelectedColors(holder);
                    holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.mAndc_activity_bg));
                    holder.highPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary));
                    holder.unavailableIcon.setImageResource(R.drawable.ic_noun_check_plans);
                }
            });
        } else if (currentPlanPrice == highPriceCard) {
            holder.unavailableIcon.setImageResource(R.drawable.ic_noun_check_plans);
            holder.lowPriceCard.setEnabled(true);
            holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.mAndc_activity_bg));
            holder.highPriceCard.setEnabled(false);
            holder.highPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary, AppUtils2.context.getTheme()));
            setHighSelectedColors(holder);
            AppUtils.highlightCard(holder.confirmCard);
            holder.lowPriceCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.unhighlightCard(holder.confirmCard);
                    highPriceSelected = false;
                    setLowSelectedColors(holder);
                    holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary));
                    holder.highPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.mAndc_activity_bg));
                    holder.premiumLabel.setTextColor(AppUtils2.context.getResources().getColor(R.color.fav_card_text));
                    holder.standardLabel.setTextColor(AppUtils2.context.getResources().getColor(R.color.white));
                    holder.unavailableIcon.setImageResource(R.drawable.ic_noun_wrong_plans);
                }
            });
        } else {
            holder.lowPriceCard.setEnabled(true);
            holder.highPriceCard.setEnabled(true);
            AppUtils.unhighlightCard(holder.confirmCard);
            holder.lowPriceCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highPriceSelected = false;
                    holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary));
                    holder.highPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.mAndc_activity_bg));
                    setLowSelectedColors(holder);
                    holder.unavailableIcon.setImageResource(R.drawable.ic_noun_wrong_plans);
                }
            });
            holder.highPriceCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highPriceSelected = true;
                    holder.lowPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.mAndc_activity_bg));
                    holder.highPriceCard.setCardBackgroundColor(AppUtils2.context.getResources().getColor(R.color.colorPrimary));
                    holder.premiumLabel.setTextColor(AppUtils2.context.getResources().getColor(R.color.white));
                    holder.standardLabel.setTextColor(AppUtils2.context.getResources().getColor(R.color.fav_card_text));
                    setHighSelectedColors(holder);
                    holder.unavailableIcon.setImageResource(R.drawable.ic_noun_check_plans);
                }
            });
        }
        // With a non-empty token, the confirm card passes plan 1 when highPriceSelected is true,
        // otherwise plan 0, to startSubscriptionActivity. Plans is the group list given to this
        // call. With an empty token it shows the sign-in dialog instead.
        holder.confirmCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AppUtils.logEvent(AppUtils2.context, "Grd_Btn_Confirm_Plan", new HashMap<>());

                if (!AppUtils2.getToken().equals("")) {
                    if (highPriceSelected) {
                        startSubscriptionActivity(PlansPagerAdapter.this, v.getContext(), plans.get(1));
                    } else {
                        startSubscriptionActivity(PlansPagerAdapter.this, v.getContext(), plans.get(0));
                    }
                } else {
                    // The content is set again on every tap, and the dialog's views are looked up
                    // only after that. setContentView must come before findViewById, or the
                    // lookups return null.
                    dialog.setContentView(R.layout.dialog_layout);
                    androidx.browser.browseractions.a_2.i(0, dialog.getWindow());
                    LottieAnimationView animationView = dialog.findViewById(R.id.lottie_animation_dialog);
                    TextView dialogTitle = dialog.findViewById(R.id.txt_dialog_title);
                    TextView dialogBody = dialog.findViewById(R.id.txt_dialog_body);
                    Button footerLeft = dialog.findViewById(R.id.btn_dialog_cancel);
                    Button footerRight = dialog.findViewById(R.id.btn_dialog_ok);
                    animationView.setAnimation(R.raw.singintounlock);
                    dialogTitle.setText(R.string.label_dialog_title);
                    dialogBody.setText(R.string.sign_in_sign_up_description);
                    footerLeft.setText(R.string.label_login);
                    // LoginClickListener gets this adapter so it can dismiss the shared dialog
                    // before opening the login screen.
                    footerLeft.setOnClickListener(new LoginClickListener(PlansPagerAdapter.this));

                    footerRight.setText(R.string.label_sign_up);
                    footerRight.setOnClickListener(new SignUpClickListener(PlansPagerAdapter.this));
                    // setCancelable(true) lets the user close the dialog with back or a tap
                    // outside it, without choosing either button.
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });

    }

    /**
     * Colors the cards for a low-side selection. Each view is passed to a_2.i with a color id:
     * white for the standard side and fav_card_text for the premium side. The standard and premium
     * labels are passed twice, with the same colors both times.
     */
    public final void setLowSelectedColors(PagerViewHolder holder) {
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.standardLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.premiumLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.lowPriceText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.highPriceText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.lowPriceCurrency);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.highPriceCurrency);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.intervalText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.premiumIntervalText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.standardLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.premiumLabel);
    }

    /**
     * Mirror of setLowSelectedColors: the premium side gets white and the standard side gets
     * fav_card_text. The two labels are again passed twice with matching colors.
     */
    public final void setHighSelectedColors(PagerViewHolder holder) {
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.standardLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.premiumLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.standardLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.premiumLabel);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.lowPriceText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.highPriceText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.lowPriceCurrency);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.highPriceCurrency);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.fav_card_text, holder.intervalText);
        androidx.activity.result.a_2.i(AppUtils2.context, AppUtils2.context.getResources(),
                R.color.white, holder.premiumIntervalText);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every page inflates plans_viewpager_item, and each new holder is given the adapter's
        // listener.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plans_viewpager_item, parent, false);
        return new PagerViewHolder(view, listener);
    }

    /**
     * Holds the views of one tier page, looked up once when the page is inflated and then reused
     * on each bind.
     */
    public class PagerViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView planTitle, bodyText, renewText, lowPriceCurrency, lowPriceText, highPriceText, highPriceCurrency, intervalText, premiumIntervalText, standardLabel, premiumLabel;
        public CustomTextView feature1Text, feature2Text, feature3Text, feature4Text;
        public CardView lowPriceCard, highPriceCard, confirmCard;
        public ImageView unavailableIcon;

        public PagerViewHolder(@NonNull View itemView, PlansPagerListener plansPagerListener) {
            super(itemView);
            planTitle = (CustomTextView) itemView.findViewById(R.id.plan_title);
            bodyText = (CustomTextView) itemView.findViewById(R.id.txtBody);
            lowPriceText = (CustomTextView) itemView.findViewById(R.id.tv_low_price);
            highPriceText = (CustomTextView) itemView.findViewById(R.id.tv_high_price);
            renewText = (CustomTextView) itemView.findViewById(R.id.tv_renew);
            intervalText = (CustomTextView) itemView.findViewById(R.id.tv_plan_interval);
            premiumIntervalText = (CustomTextView) itemView.findViewById(R.id.tv_plan_interval_premium);
            feature1Text = (CustomTextView) itemView.findViewById(R.id.tv_feature_1);
            feature2Text = (CustomTextView) itemView.findViewById(R.id.tv_feature_2);
            feature3Text = (CustomTextView) itemView.findViewById(R.id.tv_feature_3);
            feature4Text = (CustomTextView) itemView.findViewById(R.id.tv_feature_4);
            lowPriceCard = (CardView) itemView.findViewById(R.id.crd_low_price);
            highPriceCard = (CardView) itemView.findViewById(R.id.crd_high_price);
            unavailableIcon = (ImageView) itemView.findViewById(R.id.iv_number_notavailable);
            standardLabel = (CustomTextView) itemView.findViewById(R.id.cTv_standard);
            premiumLabel = (CustomTextView) itemView.findViewById(R.id.cTv_premium);
            highPriceCurrency = (CustomTextView) itemView.findViewById(R.id.tv_high_price_currency);
            lowPriceCurrency = (CustomTextView) itemView.findViewById(R.id.tv_low_price_currency);
            confirmCard = (CardView) itemView.findViewById(R.id.btn_confirm);

        }
    }

    /**
     * This interface declares no methods. startSubscriptionActivity casts the listener to
     * AddSubscriptionFragment, so any other implementation throws ClassCastException when the user
     * confirms.
     */
    public interface PlansPagerListener {

    }

    /**
     * Logs an event, then starts StartSubscriptionActivity from the fragment, not from the context
     * argument. The chosen plan and the fragment's userId go in as extras. The putExtra call that
     * takes a Plan compiles only if Plan is Serializable or Parcelable. The fragment must be
     * attached, since getActivity supplies the intent's context.
     */
    public static void startSubscriptionActivity(PlansPagerAdapter adapter,
            Context context, Plan plan) {
        AddSubscriptionFragment fragment = (AddSubscriptionFragment) adapter.listener;
        AppUtils.logEvent(AppUtils2.context, "Grd_Btn_Start_Sub", new HashMap<String, String>());
        Intent startSubActivity = new Intent(fragment.getActivity(),
                StartSubscriptionActivity.class);
        startSubActivity.putExtra("SelectedPlan", plan);
        startSubActivity.putExtra("GuardUserId", fragment.userId);
        fragment.startActivity(startSubActivity);
    }
}
