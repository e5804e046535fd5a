/*
 * Turns a view about its vertical axis from edge-on (90 degrees) to flat, with no fade or
 * movement.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class FlipYAnimation extends BaseAnimator {

    @Override
    public void prepare(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 90, 0)
        );
    }
}
