package com.jalmenex.shimmer;

import android.view.View;

/**
 * Callback interface executed once all the parameters necessary
 * to create the animation are correctly initialized.
 */
public interface ShimmerSetupCallback {

    /**
     * Called once the animation can be set up.
     * @param view the Shimmerable.
     */
    void onAnimationSetup(View view);

}
