/*
 * Builds each tutorial page from one layout and fills in the animation and body text for its
 * position.
 */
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
 * Three fixed tutorial pages. The position picks both the animation and the body text, so the arrays
 * and getCount must stay the same length.
 */
public class TutorialPagerAdapter extends PagerAdapter {
    public final Context context;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the inflated layout root to be a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }

    public TutorialPagerAdapter(Context context) {
        this.context = context;
    }

    @Override @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, then added to the container below, since the adapter must
        // add its own page view.
        View page = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sly_number_tutorial, container, false);
        String[] bodies = {page.getContext().getResources().getString(R.string.body_slynumber_tutorial_1), page.getContext().getResources().getString(R.string.body_slynumber_tutorial_2), page.getContext().getResources().getString(R.string.body_slynumber_tutorial_3)};
        LottieAnimationView lottieAnimationView = page.findViewById(R.id.lottie_tutorial_animation);
        TextView textView = page.findViewById(R.id.txtBody);
        // A position of 3 or more throws ArrayIndexOutOfBoundsException, so getCount bounds it.
        lottieAnimationView.setAnimation(new int[]{R.raw.number1, R.raw.number2, R.raw.number3}[position]);
        // Playback starts as soon as a page is built, which includes neighbouring pages the pager
        // creates before they are shown.
        lottieAnimationView.playAnimation();
        textView.setText(bodies[position]);
        container.addView(page);
        // The page itself is the key object, which isViewFromObject compares by identity.
        return page;
    }

    @Override
    public int getCount() {
        // Must match the three entries in both arrays above and the three dots the fragment draws.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
