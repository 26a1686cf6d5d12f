/*
 * Concrete binding for the plan layout that finds its views once and tracks whether a rebind is
 * pending. A static table maps each view id to a slot in the bindings array, mapBindings walks the
 * root view and fills those slots, and the private constructor casts each slot into the
 * PlanBinding constructor. One dirty flag, read and written under the instance lock, is set on
 * construction and by invalidateAll and cleared by executeBindings, which updates no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;

public class PlanBindingImpl extends PlanBinding {

    /**
     * Dirty state: 0x1 means a rebind is pending and 0 means none; the constructor replaces the
     * initial -1 with 0x1.
     */
    public long mDirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are layout view ids and values are indexes into the bindings array. Index 0 is left
        // for the root view, so the highest value, 14, sets the array size of 15 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plan_fragment, 1);
        sViewsWithIds.put(R.id.curr_sub_plan_details, 2);
        sViewsWithIds.put(R.id.tv_plan_name, 3);
        sViewsWithIds.put(R.id.tv_plan_benefits, 4);
        sViewsWithIds.put(R.id.tv_plan_price, 5);
        sViewsWithIds.put(R.id.tv_plan_period, 6);
        sViewsWithIds.put(R.id.linearLayout8, 7);
        sViewsWithIds.put(R.id.tv_subscription_date, 8);
        sViewsWithIds.put(R.id.tv_plan_renew, 9);
        sViewsWithIds.put(R.id.cv_upgrade_plan, 10);
        sViewsWithIds.put(R.id.tv_upgrate_plan, 11);
        sViewsWithIds.put(R.id.contact_support_card, 12);
        sViewsWithIds.put(R.id.tv_contact_support, 13);
        sViewsWithIds.put(R.id.btn_cancel, 14);
    }

    public PlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates the 15 slots and fills them from the view tree before delegating, because the
        // superclass call needs the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private PlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomButton) bindings[14]
                , (CardView) bindings[12]
                , (CardView) bindings[2]
                , (CardView) bindings[10]
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (SwipeRefreshLayout) bindings[0]
                , (CustomTextView) bindings[13]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[3]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[11]
        );

        // Clears the tag on the root view, which is bindings slot 0 cast to SwipeRefreshLayout.
        this.planFragment.setTag(null);
        setRootTag(root);
        // Uses the same monitor as hasPendingBindings and executeBindings, so the flag is read and
        // written under one lock across threads.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports success for any variable id and discards the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clearing the flag is its only effect. After construction hasPendingBindings returns true,
     * after this call it returns false, and invalidateAll sets the flag back to 0x1.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
