/*
 * Concrete binding for a layout whose views are found once and passed to the
 * FragmentProfileBinding constructor. mapBindings fills 21 slots from the root view using the
 * static id table, and the private constructor casts slots 1 to 20 into the superclass
 * constructor. The root in slot 0 only has its tag cleared. One dirty flag under the instance lock
 * marks pending rebinds: construction and invalidateAll set it to 0x1, and executeBindings clears
 * it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ixrelix.dev.R;

public class SlyNumberBindingImpl extends FragmentProfileBinding {

    /**
     * 0x1 after construction or invalidateAll and 0 after executeBindings; hasPendingBindings
     * treats any nonzero value as pending.
     */
    public long mDirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Values 1 to 20 are slots in the bindings array, and slot 0 holds the root, which gives
        // the size of 21 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.slyNumber_title, 1);
        sViewsWithIds.put(R.id.lin_empty_slynumber, 2);
        sViewsWithIds.put(R.id.customTextView5, 3);
        sViewsWithIds.put(R.id.vp_sly_number_tutorial, 4);
        sViewsWithIds.put(R.id.indicator_sly_number, 5);
        sViewsWithIds.put(R.id.cardView8, 6);
        sViewsWithIds.put(R.id.btn_see_plans_from_number, 7);
        sViewsWithIds.put(R.id.srl_profile, 8);
        sViewsWithIds.put(R.id.cardView4, 9);
        sViewsWithIds.put(R.id.tv_profile_phone_number, 10);
        sViewsWithIds.put(R.id.cv_copy, 11);
        sViewsWithIds.put(R.id.customTextView2, 12);
        sViewsWithIds.put(R.id.num_info_card, 13);
        sViewsWithIds.put(R.id.customTextView55, 14);
        sViewsWithIds.put(R.id.customTextView7, 15);
        sViewsWithIds.put(R.id.customTextView6, 16);
        sViewsWithIds.put(R.id.customTextView8, 17);
        sViewsWithIds.put(R.id.customTextView9, 18);
        sViewsWithIds.put(R.id.customTextView10, 19);
        sViewsWithIds.put(R.id.ctv_hint4, 20);
    }

    public SlyNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 21-slot array before delegating, because the superclass call needs the views
        // as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * Casts use fully qualified names, and each must match the class of the view mapped to that
     * slot. For example, slot 5 must be a CircleIndicator and slot 4 a ViewPager, or construction
     * fails with ClassCastException.
     */
    private SlyNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrelix.dev.customs.CustomButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[20]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[19]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[12]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[3]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[14]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[16]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[15]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[17]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (me.relex.circleindicator.CircleIndicator) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (com.ixrelix.dev.customs.CustomTextView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
            // Slot 0, the ConstraintLayout root, is not passed to the superclass. Only its tag is
            // cleared before setRootTag attaches the binding to the root view.
            setRootTag(root);
        synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        // requestRebind leads to executeBindings, which here only resets the flag to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, stores nothing, and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field change, so field changes do not trigger a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
