/*
 * Changes a particle's scale over time: startScale before startTime, endScale after endTime,
 * interpolated between them.
 */
package com.particle.system.modifiers;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.particle.system.Particle;

public class ScaleModifier implements ParticleModifier {
	
	private float startScale, endScale;
	private long startTime, endTime, duration;
	private float scaleDelta;

	private Interpolator interpolator;
	
	public ScaleModifier(float startScale, float endScale, long startTime, long endTime) {
		this(startScale, endScale, startTime, endTime, new LinearInterpolator());
	}
	
	public ScaleModifier(float startScale, float endScale, long startTime, long endTime, Interpolator interpolator) {
		this.startScale = startScale;
		this.endScale = endScale;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = this.endTime - this.startTime;
		this.scaleDelta = this.endScale - this.startScale;
		this.interpolator = interpolator;
	}
	
	@Override
	public void modify(Particle particle, long miliseconds) {
		if (miliseconds < startTime) {
			particle.scale = startScale;
		} else if (miliseconds > endTime) {
			particle.scale = endScale;
		} else {
			// The float factor makes the division floating point even though duration is a long;
			// for 1 to 2 over 0 to 500 ms, 100 ms gives 0.2.
			float t = interpolator.getInterpolation((miliseconds-startTime) * 1.0f / duration);
			float s = startScale + t * scaleDelta;
			// No rounding here: the result, 1.2 in that example, is stored as is.
			particle.scale = s;
		}
	}
}
