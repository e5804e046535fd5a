package com.selnonia.animation;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the view animations: a subclass fills animatorSet in prepare, and start runs it on a
 * view for duration milliseconds (a subclass may set another duration).
 */
public abstract class BaseAnimator {

    public static final long DEFAULT_DURATION = 500;

    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = DEFAULT_DURATION;

    public abstract void prepare(View target);

    public void start(View target) {
        animatorSet = new AnimatorSet();
        prepare(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
