/*
 * Cleans up once a shimmer animation ends: clears the view's shimmering flag, asks for one more
 * draw, and clears the controller's animator so startShimmer can run again.
 */
package com.jalmenex.shimmer;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

class ShimmerAnimatorListener implements Animator.AnimatorListener {

    final ShimmerStarter starter;

    private final View view;

    ShimmerAnimatorListener(ShimmerStarter starter, View view) {
        this.starter = starter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animator animation) {}

    @Override
    public void onAnimationEnd(final Animator animation) {
        final Shimmerable shimmerable = (Shimmerable) view;
        shimmerable.setShimmering(false);

        // force a new draw.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.postInvalidate();
        } else {
            view.postInvalidateOnAnimation();
        }

        starter.controller.animator = null;
    }

    /**
     * Animator.cancel also calls onAnimationEnd, so cleanup still runs.
     */
    @Override
    public void onAnimationCancel(final Animator animation) {
        // ignore
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
        // ignore
    }

}
