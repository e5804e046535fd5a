/*
 * Exit animation that slides a view downward while fading it out, with both animators started
 * together by the inherited animatorSet.
 */
package app.exitanim;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class SlideOutDownAnimation extends BaseAnimator {
    @Override
    public void prepare(View target) {
        // Multiplying by density turns 250 dp into pixels: at density 2.0 the view moves 500 px
        // down as alpha goes from 1 to 0.
        float density = target.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "translationY",
                        0.0f, 250 * density),
                ObjectAnimator.ofFloat(target, "alpha",
                        1.0f, 0.0f)
        );
    }
}
