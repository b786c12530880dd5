package com.particle.system.initializers;

import com.particle.system.Particle;

import java.util.Random;

/**
 * Sets up a particle once, when the system emits it.
 */
public interface ParticleInitializer {
	/**
	 * Runs before activate; r is the system's single Random.
	 */
	void initialize(Particle particle, Random r);
}
