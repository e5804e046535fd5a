/*
 * Slides the view up into its resting place from 250 dp below it while raising alpha from 0.2 to
 * 1. On a density-2 screen the start offset is 500 px.
 */
package app.animation.transition;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class SlideUpFadeAnimation extends BaseAnimator {

    @Override
    public void prepare(View view) {
        DisplayMetrics metrics = view.getContext().getResources()
                .getDisplayMetrics();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 250 * metrics.density, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f));
    }

}
