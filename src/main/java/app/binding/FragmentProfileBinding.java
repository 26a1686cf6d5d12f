package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixrelix.dev.customs.CustomButton;
import com.ixrelix.dev.customs.CustomTextView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the My number layout (fragment_profile); the views the screen uses are kept.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    public final CustomButton seePlansButton;
    public final CardView copyButton;
    public final CircleIndicator dotsLayout;
    public final ConstraintLayout tutorialLayout;
    public final SwipeRefreshLayout numberLayout;
    public final CustomTextView numberText;
    public final ViewPager tutorialPager;

    protected FragmentProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CustomButton btnSeePlansFromNumber, CardView cardView4, CardView cardView8, CustomTextView ctvHint4,
            CustomTextView customTextView10, CustomTextView customTextView2, CustomTextView customTextView5,
            CustomTextView customTextView55, CustomTextView customTextView6, CustomTextView customTextView7,
            CustomTextView customTextView8, CustomTextView customTextView9, CardView cvCopy,
            CircleIndicator indicatorSlyNumber, ConstraintLayout linEmptySlynumber, CardView numInfoCard,
            CustomTextView slyNumberTitle, SwipeRefreshLayout srlProfile, CustomTextView tvProfilePhoneNumber,
            ViewPager vpSlyNumberTutorial) {
        super(bindingComponent, root, localFieldCount);
        this.seePlansButton = btnSeePlansFromNumber;
        this.copyButton = cvCopy;
        this.dotsLayout = indicatorSlyNumber;
        this.tutorialLayout = linEmptySlynumber;
        this.numberLayout = srlProfile;
        this.numberText = tvProfilePhoneNumber;
        this.tutorialPager = vpSlyNumberTutorial;
    }
}
