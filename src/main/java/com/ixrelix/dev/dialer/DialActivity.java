package com.ixrelix.dev.dialer;

import android.animation.Animator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import com.ixrelix.dev.R;

import app.main.BaseActivity;

public class DialActivity extends BaseActivity {

    public View dialContainer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancels the default window animation so that only the circular reveal is seen.
        overridePendingTransition(R.anim.do_not_move,R.anim.do_not_move);
        setContentView(R.layout.activity_dial);

        // Find the main container
        dialContainer = findViewById(R.id.dial_container);

        // On recreation the container is left visible, so after a rotation the reveal does not run
        // again.
        if (savedInstanceState == null) {

            // Hide the view until it is ready to show the animation
            dialContainer.setVisibility(View.INVISIBLE);

            // Only run the animation if the Activity is newly created
            ViewTreeObserver viewTreeObserver = dialContainer.getViewTreeObserver();

            // Uses a layout pass because sizes and positions are zero until the view has been laid
            // out.
            if (viewTreeObserver.isAlive()) {

                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Calculate the max radius
                        int cx = dialContainer.getRight() - dpToPx(44);
                        // The reveal centre sits 44 dp in from the bottom-right corner. On a 3.0
                        // density screen that is 132 px from each edge.
                        int cy = dialContainer.getBottom() - dpToPx(44);
                        // The larger side of the view is used as the radius so the circle covers
                        // the whole container from an off-centre point.
                        float finalRadius = Math.max(dialContainer.getWidth(), dialContainer.getHeight());

                        // Create a circle reveal animator
                        Animator circularReveal = ViewAnimationUtils.createCircularReveal(dialContainer, cx, cy, 0, finalRadius);

                        // Make reveal animation 500 milliseconds long
                        circularReveal.setDuration(500);

                        // Make the view visible and start the animation
                        dialContainer.setVisibility(View.VISIBLE);
                        circularReveal.start();

                        // Make sure to remove the listener to avoid repeated animations
                        dialContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }
    }

    // Converts dp to px.
    public final int dpToPx(int dp) {
        // Truncates toward zero. For example 44 dp at density 2.625 gives 115.5, which becomes 115
        // px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    @Override
    public void onBackPressed() {
        // Calculate the max radius
        int cx = dialContainer.getWidth() - dpToPx(44);
        int cy = dialContainer.getBottom() - dpToPx(44);
        // The closing circle starts at full size and shrinks to zero, the reverse of the opening
        // reveal.
        float initialRadius = (float) Math.max(dialContainer.getWidth(), dialContainer.getHeight());

        // Create the closing animation; once finished, hide the view and finish the activity
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(dialContainer, cx, cy, initialRadius, 0);
        circularReveal.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dialContainer.setVisibility(View.INVISIBLE);
                // The activity only finishes once the animation ends, so a cancelled animation
                // leaves it open.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Set up animation and start it
        circularReveal.setDuration(500);
        circularReveal.start();
    }
}
