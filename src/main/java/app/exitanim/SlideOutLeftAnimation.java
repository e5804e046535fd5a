/*
 * Exit animation that slides a view to the left while fading it out, with both animators run
 * together by the inherited animatorSet.
 */
package app.exitanim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class SlideOutLeftAnimation extends BaseAnimator {
    @Override
    public void prepare(View target) {
        // The negative end value moves the view left; at density 1.5 the view travels 375 px as
        // its alpha drops to 0.
        float density = target.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationX",
                        0.0f, -250 * density),
                ObjectAnimator.ofFloat(target, "alpha",
                        1.0f, 0.0f)
        );
    }
}
