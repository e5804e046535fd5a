/*
 * Exit animation that slides a view to the right while fading it out, with both animators run
 * together by the inherited animatorSet.
 */
package app.exitanim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class SlideOutRightAnimation extends BaseAnimator {
    @Override
    public void prepare(View target) {
        // The positive end value moves the view right; at density 3.0 the view travels 750 px
        // while its alpha drops from 1 to 0.
        float density = target.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationX",
                        0.0f, 250 * density),
                ObjectAnimator.ofFloat(target, "alpha",
                        1.0f, 0.0f)
        );
    }
}
