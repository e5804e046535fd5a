/*
 * Swings a view about its Y axis from 90 degrees, past -10 and 10, to rest, while alpha rises in
 * four matching steps.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class WobbleYAnimation extends BaseAnimator {

    {
        // An instance initializer runs after the superclass constructor, so this value replaces
        // any duration set there.
        duration = 1000;
    }

    @Override
    public void prepare(View target) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 90, -10, 10, 0),
                ObjectAnimator.ofFloat(target, "alpha", 0.25f, 0.5f, 0.75f, 1f)
        );
    }
}
