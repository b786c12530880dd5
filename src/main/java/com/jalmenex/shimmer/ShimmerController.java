package com.jalmenex.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Provides a convenient way to control the starting and stopping of a animation
 * on Shimmerable Views.
 */
public class ShimmerController {

    ObjectAnimator animator;
    Animator.AnimatorListener listener;

    // ValueAnimator values
    // NOTE: ValueAnimator repeat count of 0 means that the animation runs once -
    // -1 means repeat indefinitely.
    int repeatCount = -1;
    long duration = 1000L;
    long startDelay = 0L;

    // Direction: 0 runs left to right, 1 runs right to left
    int direction = 0;

    /**
     * Starts the shimmer animation once the view is ready for it.
     * @param view the Shimmerable to start animation on.
     */
    public void startShimmer(final View view) {

        // A second start while running would replace controller.animator with a new one while the
        // first keeps running.
        if (isAnimating()) {
            return;
        }

        final ShimmerStarter shimmerStarter = new ShimmerStarter(this, view);

        // The view must implement Shimmerable, or this cast throws.
        final Shimmerable shimmerable = (Shimmerable) view;

        // When the view is not ready, the start is deferred until it reports setup through the
        // callback.
        if (!shimmerable.isAnimationReady()) {
            shimmerable.setAnimationSetupCallback(new SetupCallbackRunner(this, shimmerStarter));
        } else {
            // The view is ready, so the animation starts right away.
            shimmerStarter.run();
        }
    }

    /**
     * @return <code>true</code> if shimmer animation is running.
     */
    public boolean isAnimating() {
        // animator is null until the first start and again after each end.
        return animator != null && animator.isRunning();
    }

}
