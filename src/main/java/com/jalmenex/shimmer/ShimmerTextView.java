package com.jalmenex.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView across whose text a bright band sweeps while it shimmers. ShimmerController moves
 * the band by animating the property gradientX from 0 to the view's width.
 */
public class ShimmerTextView extends TextView implements Shimmerable {

    private LinearGradient gradient;
    private final Matrix gradientMatrix = new Matrix();
    private boolean animationReady;
    private ShimmerSetupCallback callback;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs onSizeChanged to have run first, since gradient is null until then.
     */
    public void setGradientX(float gradientX) {
        // The band starts one width left of the text, so it has crossed it when gradientX
        // reaches the width.
        gradientMatrix.setTranslate(2 * gradientX, 0);
        gradient.setLocalMatrix(gradientMatrix);
        invalidate();
    }

    @Override
    public void setShimmering(boolean shimmering) {
        // A null shader draws the text in its plain colour again.
        getPaint().setShader(shimmering ? gradient : null);
        invalidate();
    }

    @Override
    public boolean isAnimationReady() {
        return animationReady;
    }

    @Override
    public void setAnimationSetupCallback(ShimmerSetupCallback callback) {
        this.callback = callback;
    }

    /**
     * The first size the view gets makes the gradient, from the text colour, and runs the
     * setup callback.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Later resizes keep the first gradient, sized to the first width.
        if (animationReady) {
            return;
        }
        int textColor = getCurrentTextColor();
        // Clamp repeats the end colours, so only a band of width w runs text, white, text; w = 200
        // puts white at x = -100 before the shift.
        gradient = new LinearGradient(-w, 0, 0, 0, new int[] { textColor, Color.WHITE, textColor },
                new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
        animationReady = true;
        if (callback != null) {
            callback.onAnimationSetup(this);
        }
    }
}
