/*
 * Turns a view about its horizontal axis from edge-on (90 degrees) to flat, with no fade or
 * movement.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class FlipXAnimation extends BaseAnimator {

    @Override
    public void prepare(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "rotationX", 90, 0)
        );
    }
}
