/*
 * Brings a view in from the right, turning it on the Y axis from -90 degrees to flat and fading
 * alpha from 0.2 to 1 together.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class FlipInRightAnimation extends BaseAnimator {

    @Override
    public void prepare(View target) {
        // Density scaling makes the offset 200 dp: at density 2 the view starts 400 pixels to the
        // right.
        float scale = target.getContext().getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", -90, 0),
                ObjectAnimator.ofFloat(target, "translationX", 200 * scale, 0),
                ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1));
    }
}
