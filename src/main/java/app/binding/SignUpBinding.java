/*
 * Exposes the views of the sign-up layout as public final fields on top of ViewDataBinding and
 * offers a static inflate entry point. SignUpBindingImpl passes the views to the constructor in a
 * fixed positional order. The constructor forwards the component, root and field count to the base
 * class and keeps a subset of the views as fields. inflate passes the fragment_signup layout id to
 * ViewDataBinding.inflateInternal, which inflates that layout and returns its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrelix.dev.R;
import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomEditText;
import com.ixrelix.dev.customs.CustomTextView;

public abstract class SignUpBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final CustomButton btnLogInFromSignUp;
    @NonNull
    public final CustomButton btnSignup;
    @NonNull
    public final AppCompatCheckBox chkTermsConditions;
    @NonNull
    public final CustomEditText etConfirmPassword;
    @NonNull
    public final CustomEditText etPassword;
    @NonNull
    public final CustomEditText etUsername;
    @NonNull
    public final FrameLayout rootContainer;
    @NonNull
    public final LinearLayout linTermsConditions;

    @NonNull
    public final Toolbar signupToolbar;
    @NonNull
    public final CustomTextView tvTermsConditions;
    public final CustomTextView signupTitle;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Order matters: SignUpBindingImpl casts bindings-array slots into these parameters by
     * position. Swapping two parameters of the same type compiles but assigns the wrong view to a
     * field.
     */
    public SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomButton btnSignup, CardView cardView15, CardView cardView16
        , AppCompatCheckBox chkTermsConditions, CustomEditText etConfirmPassword
        , CustomEditText etPassword, CustomEditText etUsername, FrameLayout rootContainer
        , LinearLayout linTermsConditions, LinearLayout linearLayout11
        , CustomButton logInFromSignUp, AppBarLayout myMainToolbar
        , CustomTextView signupTitle, Toolbar signupToolbar, ScrollView sigupForm, CustomTextView tvTermsConditions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignup = btnSignup;
        this.chkTermsConditions = chkTermsConditions;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.rootContainer = rootContainer;
        this.linTermsConditions = linTermsConditions;
        // Stored under the btn prefix although the parameter is logInFromSignUp; it receives the
        // view from bindings slot 15.
        this.btnLogInFromSignUp = logInFromSignUp;
        this.signupToolbar = signupToolbar;
        this.tvTermsConditions = tvTermsConditions;
        this.signupTitle = signupTitle;

    }

    /**
     * attachToRoot decides whether the inflated view is added to root, and component is passed
     * through to the binding.
     */
    public static SignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, component);
    }
}
