/*
 * Builds and starts one view's shimmer animation from the controller's settings, storing the
 * animator in the controller so isAnimating and the end listener see it.
 */
package com.jalmenex.shimmer;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Starts the shimmering animation.
 */
class ShimmerStarter implements Runnable {

    final ShimmerController controller;

    private final View view;

    ShimmerStarter(ShimmerController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        final Shimmerable shimmerable = (Shimmerable) view;
        shimmerable.setShimmering(true);

        float fromValue = 0f;
        // Width is read now, so the view must already be measured; with width 300 the sweep runs 0
        // to 300, or 300 to 0 when direction is 1.
        float toValue = view.getWidth();

        // right to left
        if (controller.direction == 1) {
            fromValue = view.getWidth();
            toValue = 0f;
        }

        // The gradientX runs across the view's current width.
        controller.animator = ObjectAnimator.ofFloat(view, "gradientX", fromValue, toValue);
        controller.animator.setRepeatCount(controller.repeatCount);
        controller.animator.setDuration(controller.duration);
        controller.animator.setStartDelay(controller.startDelay);
        // Cleanup listener goes first; any caller listener follows it.
        controller.animator.addListener(new ShimmerAnimatorListener(this, view));

        if (controller.listener != null) {
            controller.animator.addListener(controller.listener);
        }

        controller.animator.start();
    }

}
