/*
 * Supplies a fixed four-page tutorial to a ViewPager. Each page inflates the tutorial layout,
 * plays the animation and shows the body text at the page's own index. The inflated view itself
 * serves as the page key.
 */
package app.guard;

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

public class TutorialPagerAdapter extends PagerAdapter {

    /**
     * Overwritten on every instantiateItem call, so it holds the most recently built page's
     * animation, which can be an offscreen neighbour rather than the visible page.
     */
    public LottieAnimationView animationView;

    public final Context context;

    public TutorialPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Must equal the lengths of the text and animation arrays below, since the position
        // indexes both directly.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the tutorial layout's root to be a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the page is added exactly once, by the addView call at
        // the end, as PagerAdapter expects.
        View view = inflater.inflate(R.layout.guard_tutorial, container, false);

        String[] list = {
                view.getContext().getResources().getString(R.string.guard_tutorial_body1),
                view.getContext().getResources().getString(R.string.guard_tutorial_body2),
                view.getContext().getResources().getString(R.string.guard_tutorial_body3),
                view.getContext().getResources().getString(R.string.guard_tutorial_body4)
        };

        animationView = view.findViewById(R.id.lottie_tutorial_animation);
        TextView txtBody = view.findViewById(R.id.txtBody);

        int[] animationFiles = {
                R.raw.vpn1,
                R.raw.vpn2,
                R.raw.vpn3,
                R.raw.vpn4,
        };

        animationView.setAnimation(animationFiles[position]);

        animationView.playAnimation();
        txtBody.setText(list[position]);

        container.addView(view);
        return view;
    }
}
