package com.jalmenex.shimmer;

/**
 * Implemented by Views that can shimmer. Used in combination with
 * ShimmerController.
 */
public interface Shimmerable {

    /**
     * Turns the shimmering state on or off.
     * @param shimmering whether the view is shimmering
     */
    void setShimmering(boolean shimmering);

    /**
     * @return <code>True</code> if all properties and measurements needed to create
     *         the animation are initialized.
     */
    boolean isAnimationReady();

    /**
     * Sets the callback that is executed after all the properties necessary to create an
     * animation have been correctly initialized.
     * @param callback the callback to run
     */
    void setAnimationSetupCallback(ShimmerSetupCallback callback);

}
