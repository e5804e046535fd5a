/*
 * Tilts the view about its horizontal axis from 0 to 90 degrees while fading it from opaque to
 * invisible, both at once.
 */
package app.animation.flip;

import android.animation.ObjectAnimator;
import android.view.View;

import com.selnonia.animation.BaseAnimator;

public class RotateXFadeAnimation extends BaseAnimator {

    @Override
    public void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "rotationX", 0, 90),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
    }

}
