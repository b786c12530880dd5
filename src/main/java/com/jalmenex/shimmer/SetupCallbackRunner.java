package com.jalmenex.shimmer;

import android.view.View;

/**
 * <code>ShimmerSetupCallback</code> that runs the given <code>Runnable</code>
 * once the animation setup is done.
 */
class SetupCallbackRunner implements ShimmerSetupCallback {

    final ShimmerController controller;

    private final Runnable runnable;

    SetupCallbackRunner(ShimmerController controller, Runnable runnable) {
        this.controller = controller;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationSetup(View view) {
        runnable.run();
    }

}
