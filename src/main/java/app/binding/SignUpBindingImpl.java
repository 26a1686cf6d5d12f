/*
 * Concrete sign-up binding that finds its views once and tracks a pending-rebind flag. The static
 * id table gives each view a slot in the bindings array, mapBindings fills the 16 slots from the
 * root, and the private constructor casts them into the SignUpBinding constructor. The flag is set
 * to 0x1 on construction and by invalidateAll, and executeBindings only clears it. As a result,
 * hasPendingBindings returns true from construction until the first executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomEditText;
import com.ixrelix.dev.customs.CustomTextView;

public class SignUpBindingImpl extends SignUpBinding {

    /**
     * Nonzero means a rebind is pending. It starts at -1 and the constructor replaces it with 0x1;
     * each method below reads or writes it under the instance lock.
     */
    public long mDirtyFlags = -1;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is reserved for the root FrameLayout, so the ids take slots 1 to 15 and the
        // array needs 16 slots.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.my_main_toolbar, 1);
        sViewsWithIds.put(R.id.signup_toolbar, 2);
        sViewsWithIds.put(R.id.signup_title, 3);
        sViewsWithIds.put(R.id.sigup_form, 4);
        sViewsWithIds.put(R.id.cardView15, 5);
        sViewsWithIds.put(R.id.et_username, 6);
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.et_confirm_password, 8);
        sViewsWithIds.put(R.id.lin_terms_conditions, 9);
        sViewsWithIds.put(R.id.chk_terms_conditions, 10);
        sViewsWithIds.put(R.id.tv_terms_conditions, 11);
        sViewsWithIds.put(R.id.cardView16, 12);
        // The btn_singup view lands in slot 13, which the constructor passes as btnSignup.
        sViewsWithIds.put(R.id.btn_singup, 13);
        sViewsWithIds.put(R.id.linearLayout11, 14);
        sViewsWithIds.put(R.id.log_in_from_sign_up, 15);
    }

    public SignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view class at that slot in the inflated layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0, (CustomButton) bindings[13]
                , (CardView) bindings[5], (CardView) bindings[12],
                (AppCompatCheckBox) bindings[10], (CustomEditText) bindings[8],
                (CustomEditText) bindings[7], (CustomEditText) bindings[6],
                (FrameLayout) bindings[0], (LinearLayout) bindings[9],
                (LinearLayout) bindings[14], (CustomButton) bindings[15]
                , (AppBarLayout) bindings[1], (CustomTextView) bindings[3],
                (Toolbar) bindings[2], (ScrollView) bindings[4],
                (CustomTextView) bindings[11]);
        // Slot 0 is the root view, kept as rootContainer. Its tag is cleared before setRootTag
        // attaches this binding to the root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Same monitor as hasPendingBindings and executeBindings, so the flag change is seen by
        // any thread that checks it under the lock.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only resets the flag to 0; no view is written, so a rebind changes nothing on screen.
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
