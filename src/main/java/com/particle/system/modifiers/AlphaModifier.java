/*
 * Fades a particle's alpha over its life: startAlpha before startTime, endAlpha after endTime, and
 * an interpolated value in between.
 */
package com.particle.system.modifiers;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.particle.system.Particle;

public class AlphaModifier implements ParticleModifier {

    private int startAlpha, endAlpha;
    private long startTime, endTime;
    private float duration, alphaDelta;

    private Interpolator interpolator;

    public AlphaModifier(int startAlpha, int endAlpha, long startTime, long endTime) {
        this(startAlpha, endAlpha, startTime, endTime, new LinearInterpolator());
    }

    public AlphaModifier(int startAlpha, int endAlpha, long startTime, long endTime, Interpolator interpolator) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startTime = startTime;
        this.endTime = endTime;
        // Precomputed so modify only scales them by the fraction.
        this.duration = this.endTime - this.startTime;
        this.alphaDelta = this.endAlpha - this.startAlpha;
        this.interpolator = interpolator;
    }

    @Override
    public void modify(Particle particle, long miliseconds) {
        if (miliseconds < startTime) {
            particle.alpha = startAlpha;
        } else if (miliseconds > endTime) {
            particle.alpha = endAlpha;
        } else {
            // Fraction of the window elapsed, passed through the interpolator; with 255 to 0 over
            // 0 to 1000 ms and the linear default, 250 ms gives 0.25 and alpha 191.25.
            float t = interpolator.getInterpolation((miliseconds - startTime) * 1.0f / duration);
            float a = startAlpha + t * alphaDelta;
            // The cast truncates toward zero, so 191.25 becomes 191.
            particle.alpha = (int) a;
        }
    }
}
