/*
 * Gives each particle a random time to live within a fixed range.
 */
package com.particle.system.initializers;

import com.particle.system.Particle;

import java.util.Random;

public class LifeInitializer implements ParticleInitializer {
	
	private int minLife, maxLife;
	
	public LifeInitializer(int minLife, int maxLife) {
		this.minLife = minLife;
		this.maxLife = maxLife;
	}
	
	@Override
	public void initialize(Particle particle, Random r) {
		// maxLife must exceed minLife or nextInt throws; 500 and 1000 give 500 to 999.
		particle.timeToLive = r.nextInt(maxLife - minLife) + minLife;
	}

}
