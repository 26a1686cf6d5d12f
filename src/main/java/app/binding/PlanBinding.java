/*
 * Holds direct references to the views of a plan layout as final public fields on top of the
 * data-binding ViewDataBinding base class. A concrete subclass finds the views in the inflated
 * hierarchy and passes them to the constructor in a fixed order. The constructor hands the binding
 * component, root and local field count to the base class, then copies the views into fields.
 * Callers read the fields to set text and listeners; the class itself binds no data.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;

public abstract class PlanBinding extends ViewDataBinding {
    /**
     * Count of observable local fields the binding watches for changes; zero here, matching the
     * zero PlanBindingImpl passes to the base constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final CustomButton btnCancel;
    @NonNull
    public final CardView contactSupportCard;
    @NonNull
    public final CardView currSubPlanDetails;
    @NonNull
    public final CardView cvUpgradePlan;
    @NonNull
    public final SwipeRefreshLayout planFragment;
    @NonNull
    public final CustomTextView tvContactSupport;
    @NonNull
    public final CustomTextView tvPlanBenefits;
    @NonNull
    public final CustomTextView tvPlanName;
    public final CustomTextView tvPlanPeriod;
    @NonNull
    public final CustomTextView tvSubscriptionDate;
    @NonNull
    public final CustomTextView tvPlanPrice;
    @NonNull
    public final CustomTextView tvPlanRenew;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters are positional: PlanBindingImpl fills them by casting bindings-array slots in
     * this exact order. Reordering two parameters of the same view type would still compile but
     * attach the wrong view to a field.
     */
    public PlanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomButton btnCancel, CardView contactSupportCard
            , CardView currSubPlanDetails, CardView cvUpgradePlan, LinearLayout linearLayout8
            , ConstraintLayout planFragmentLayout, SwipeRefreshLayout planFragment
            , CustomTextView tvContactSupport, CustomTextView tvPlanBenefits
            , CustomTextView tvPlanName, CustomTextView tvPlanPeriod, CustomTextView tvPlanPrice
            , CustomTextView tvPlanRenew, CustomTextView tvSubscriptionDate, CustomTextView tvUpgrateplan) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.contactSupportCard = contactSupportCard;
        this.currSubPlanDetails = currSubPlanDetails;
        this.cvUpgradePlan = cvUpgradePlan;

        this.planFragment = planFragment;
        this.tvContactSupport = tvContactSupport;
        this.tvPlanBenefits = tvPlanBenefits;
        this.tvPlanName = tvPlanName;
        this.tvPlanPeriod = tvPlanPeriod;
        this.tvPlanPrice = tvPlanPrice;
        this.tvPlanRenew = tvPlanRenew;
        this.tvSubscriptionDate = tvSubscriptionDate;

    }


}
