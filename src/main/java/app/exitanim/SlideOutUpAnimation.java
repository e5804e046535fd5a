/*
 * Exit animation that slides a view upward while fading it out, with both animators run together
 * by the inherited animatorSet.
 */
package app.exitanim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class SlideOutUpAnimation extends BaseAnimator {
    @Override
    public void prepare(View target) {
        // The negative translationY end value lifts the view; at density 2.0 it rises 500 px as
        // its alpha reaches 0.
        float density = target.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationY",
                        0.0f, -250 * density),
                ObjectAnimator.ofFloat(target, "alpha",
                        1.0f, 0.0f)
        );
    }
}
