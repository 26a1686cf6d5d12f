package app.guard;

import android.view.animation.Animation;

/**
 * Clears the guard header's pulse once it has run.
 */
public class HeaderAnimationListener implements Animation.AnimationListener {
    public final MainGuardFragment fragment;

    public HeaderAnimationListener(MainGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animationHeaderCard.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
