package com.particle.system.modifiers;

import com.particle.system.Particle;

/**
 * Changes a particle on every frame, given how many milliseconds it has lived.
 */
public interface ParticleModifier {
	/**
	 * Called after the motion step of each frame, with the age in ms.
	 */
	void modify(Particle particle, long miliseconds);
}
