/*
 * Shrinks ViewPager2 pages vertically by their distance from the center, scaleY = 0.85 + (1 −
 * |position|) × 0.15: position 0 gives 1.0, ±0.5 gives 0.925, ±1 gives 0.85, and ±2 gives 0.7.
 */
package app.subscription.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {


    public ScalePageTransformer(AddSubscriptionFragment addSubscriptionFragment) {

    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float scaleY = 0.85f + (1 - Math.abs(position)) * 0.15f;
        page.setScaleY(scaleY);
    }
}
