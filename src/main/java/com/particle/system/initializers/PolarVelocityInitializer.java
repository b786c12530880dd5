/*
 * Sets particle velocity from a random speed and whole-degree angle.
 */
package com.particle.system.initializers;

import com.particle.system.Particle;

import java.util.Random;

public class PolarVelocityInitializer implements ParticleInitializer {

	private float minSpeed, maxSpeed;
	private int minAngle, maxAngle;

	public PolarVelocityInitializer(float minSpeed, float maxSpeed, int minAngle, int maxAngle) {
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
		this.minAngle = minAngle;
		this.maxAngle = maxAngle;
	}

	@Override
	public void initialize(Particle particle, Random r) {
		float angle = minAngle;
		// Equal bounds use the angle as is, since nextInt needs a positive bound; otherwise
		// minAngle up to maxAngle minus one.
		if (maxAngle != minAngle) {
			angle = r.nextInt(maxAngle - minAngle) + minAngle;
		}
		angle = (float) (angle * Math.PI / 180);
		float speed = minSpeed + r.nextFloat() * (maxSpeed - minSpeed);
		// For example, 60 degrees at speed 0.2 gives speedX 0.1 and speedY about 0.173.
		particle.speedX = (float) (speed * Math.cos(angle));
		particle.speedY = (float) (speed * Math.sin(angle));
	}
}
