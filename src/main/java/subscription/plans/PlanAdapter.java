/*
 * Binds a list of plans into one selectable card per plan in a RecyclerView. Each bind picks the
 * card texts by the app language, shows the price from a string of cents with two decimals, and
 * collapses cards flagged as hidden. Selection is stored on the Plan objects themselves. Binding
 * position 0 makes the first plan the default choice unless another plan is already selected.
 * PlanClickListener is attached to each visible card with its position as the tag, marks only the
 * tapped plan, and refreshes the whole list.
 */
package subscription.plans;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomTextView;
import com.ixrelix.dev.user.model.Plan;

import java.text.DecimalFormat;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list PlanClickListener writes selection flags into, so selection changes
     * made there are seen here on the next bind.
     */
    public final List<Plan> plans;
    public Activity activity;
    public DecimalFormat priceFormat;

    public PlanAdapter(Activity activity, List<Plan> plans) {
        this.activity = activity;
        this.plans = plans;
        // Exactly two fraction digits: 5 shows as 5.00 and 19.999 rounds to 20.00. Grouping and
        // decimal separators follow the default locale.
        priceFormat = new DecimalFormat();
        priceFormat.setMinimumFractionDigits(2);
        priceFormat.setMaximumFractionDigits(2);
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        PlanViewHolder holder = (PlanViewHolder) viewHolder;
        Plan plan = plans.get(position);
        // plan_amount holds cents as text. For example, "1999" parses to 1999 and becomes 19.99. A
        // non-numeric string makes parseFloat throw NumberFormatException.
        float planAmount =
                Float.parseFloat(plan.getPlan_amount()) / 100;
        String languageCode = AppUtils.getLanguage(activity);
        // Binding the first row settles the default selection. With plans A, B and C and B already
        // selected, the loop sets A, then sees B selected while A is, and clears A, leaving only
        // B. With nothing selected, A stays selected.
        if (position == 0) {
            for (int i = 0; i < plans.size(); i++) {
                if (i == 0) {
                    plans.get(i).setSelected(true);
                } else {
                    if (plans.get(i).isSelected() && plans.get(0).isSelected()) {
                        plans.get(0).setSelected(false);
                    }
                }
            }
        } else {
            // Any other row that is bound while selected also clears the first plan's default
            // selection.
            if (plan.isSelected() && plans.get(0).isSelected()) {
                plans.get(0).setSelected(false);
            }
        }
        // Both icons are set in both branches because holders are recycled. A holder reused from a
        // plan with a number must not keep that plan's icon state.
        if (plan.getPlan_withNumber() == 1) {
            holder.simIcon.setVisibility(View.VISIBLE);
            holder.emptySimIcon.setVisibility(View.GONE);
        } else {
            holder.simIcon.setVisibility(View.GONE);
            holder.emptySimIcon.setVisibility(View.VISIBLE);
        }
        // A hidden plan only collapses its card. Text, price and click binding are skipped, so a
        // recycled card keeps its earlier content and listener while it is gone.
        if (plan.getPlan_hide() == 1) {
            holder.planCard.setVisibility(View.GONE);
        } else {
            holder.planCard.setVisibility(View.VISIBLE);

            // Languages other than ar, es and fr fall back to the unsuffixed fields. The language
            // code must not be null, because switching on a null String throws
            // NullPointerException.
            switch (languageCode) {
                case "ar":
                    holder.titleText.setText(plan.getPlan_name_ar());
                    holder.descriptionText.setText(String.format("%s", plan.getPlan_description_ar()));
                    holder.benefitsText.setText(plan.getPlan_benefits_ar());
                    holder.renewText.setText(plan.getRenew_plan_ar());
                    break;
                case "es":
                    holder.titleText.setText(plan.getPlan_name_es());
                    holder.descriptionText.setText(String.format("%s", plan.getPlan_description_es()));
                    holder.benefitsText.setText(plan.getPlan_benefits_es());
                    holder.renewText.setText(plan.getRenew_plan_es());
                    break;
                case "fr":
                    holder.titleText.setText(plan.getPlan_name_fr());
                    holder.descriptionText.setText(String.format("%s", plan.getPlan_description_fr()));
                    holder.benefitsText.setText(plan.getPlan_benefits_fr());
                    holder.renewText.setText(plan.getRenew_plan_fr());
                    break;
                default:
                    holder.titleText.setText(plan.getPlan_name());
                    holder.descriptionText.setText(String.format("%s", plan.getPlan_description()));
                    holder.benefitsText.setText(plan.getPlan_benefits());
                    holder.renewText.setText(plan.getRenew_plan());
                    break;
            }

            if (plan.getPlan_best_price() == 1) {
                holder.bestPriceCard.setVisibility(View.VISIBLE);
            } else {
                holder.bestPriceCard.setVisibility(View.GONE);
            }
            // The price is prefixed with a dollar sign, so an amount of 19.99 shows as $19.99.
            holder.priceText.setText(String.format("$%s", priceFormat.format(planAmount)));
            // The tag carries the adapter position that PlanClickListener reads back to find the
            // tapped plan. A new listener is created on every bind.
            holder.planCard.setTag(position);
            holder.planCard.setOnClickListener(new PlanClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_plan, parent, false);

        return new PlanViewHolder(view);
    }

    /**
     * Looks up each card's views once, when its layout is inflated, so later binds reuse them.
     */
    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public TextView priceText;
        public TextView benefitsText;
        public CustomTextView renewText;
        public ImageView simIcon;
        public ImageView emptySimIcon;
        public CardView planCard, bestPriceCard;

        public PlanViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tv_plan_title);
            descriptionText = (TextView) view.findViewById(R.id.tv_plan_description);
            priceText = (TextView) view.findViewById(R.id.tv_plan_price);
            benefitsText = (TextView) view.findViewById(R.id.tv_plan_benefits);
            renewText = (CustomTextView) view.findViewById(R.id.ctv_plan_renew);
            RelativeLayout relSelected = (RelativeLayout) view .findViewById(R.id.rel_selected);
            simIcon = view.findViewById(R.id.sim_icon);
            emptySimIcon = view.findViewById(R.id.empty_sim_icon);
            planCard = (CardView) view.findViewById(R.id.plan_card);
            bestPriceCard = view.findViewById(R.id.cv_best_price_container);
        }
    }

}
