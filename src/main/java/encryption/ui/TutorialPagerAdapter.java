/*
 * Supplies the four tutorial pages of the encryption screen's ViewPager. Each page inflates the
 * tutorial layout and fills it with the animation and body text at its index. The view returned by
 * instantiateItem is itself the key object, which isViewFromObject compares by identity and
 * destroyItem removes.
 */
package encryption.ui;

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
    public final Context context;

    public TutorialPagerAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        // Must match the four entries in both arrays below and the four indicator dots drawn by
        // EncryptionFragment; a larger count would index past the arrays.
        return 4;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes the tutorial layout's root is a ConstraintLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((ConstraintLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.encryption_tutorial, container, false);

        String[] body = {context.getResources().getString(R.string.encryption_tutorial_body_1),
                context.getResources().getString(R.string.encryption_tutorial_body_2),
                context.getResources().getString(R.string.encryption_tutorial_body_3),
                context.getResources().getString(R.string.encryption_tutorial_body_4)};

        LottieAnimationView lottieAnimationView = convertView.findViewById(R.id.lottie_tutorial_animation);
        TextView txtBody = (TextView) convertView.findViewById(R.id.txtBody);

        lottieAnimationView.setVisibility(View.VISIBLE);
        int [] lottieRes = {R.raw.encryption1, R.raw.encryption2, R.raw.encryption3, R.raw.encryption4};
        // position indexes both arrays in step; for example, position 2 gets the third animation
        // and the third body string. The animation starts as soon as the page is built.
        lottieAnimationView.setAnimation(lottieRes[position]);
        lottieAnimationView.playAnimation();
        txtBody.setText(body[position]);
        container.addView(convertView);
        return convertView;
    }
}
