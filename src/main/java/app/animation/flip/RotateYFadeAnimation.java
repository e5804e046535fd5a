/*
 * Turns the view about its vertical axis from 0 to 90 degrees while fading it from opaque to
 * invisible, both at once.
 */
package app.animation.flip;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class RotateYFadeAnimation extends BaseAnimator {

    @Override
    public void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationY", 0, 90),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }

}
