package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrelix.dev.R;

/**
 * Three fixed tutorial pages. Position i picks both the animation and the body text, so the arrays
 * and getCount must stay the same length.
 */
public class TutorialPagerAdapter extends PagerAdapter {
    public final Context context;

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        viewGroup.removeView((ConstraintLayout) obj);
    }

    public TutorialPagerAdapter(Context context) {
        this.context = context;
    }

    @Override @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.sly_number_tutorial, viewGroup, false);
        String[] strArr = {inflate.getContext().getResources().getString(R.string.body_slynumber_tutorial_1), inflate.getContext().getResources().getString(R.string.body_slynumber_tutorial_2), inflate.getContext().getResources().getString(R.string.body_slynumber_tutorial_3)};
        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.lottie_tutorial_animation);
        TextView textView = (TextView) inflate.findViewById(R.id.txtBody);
        // An index of 3 or more throws ArrayIndexOutOfBoundsException, so getCount bounds i.
        lottieAnimationView.setAnimation(new int[]{R.raw.number1, R.raw.number2, R.raw.number3}[i]);
        lottieAnimationView.playAnimation();
        textView.setText(strArr[i]);
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return 3;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // instantiateItem returns the inflated view itself as the page key.
        return view == obj;
    }
}
