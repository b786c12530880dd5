package com.particle.system;

import android.animation.TimeAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.particle.system.initializers.ParticleInitializer;
import com.particle.system.initializers.PolarVelocityInitializer;
import com.particle.system.modifiers.AlphaModifier;
import com.particle.system.modifiers.ParticleModifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The particle system: emits particles of one drawable from an emitter view and draws them over
 * the activity's window. Each setter returns the system, so the calls chain.
 */
public class ParticleSystem {
	private final ViewGroup parentView;
	private final ParticleField field;
	private final TimeAnimator animator = new TimeAnimator();
	private final Random random = new Random();
	private final int maxParticles;
	private final Bitmap image;
	private final long timeToLive;
	private final List<ParticleInitializer> initializers = new ArrayList<ParticleInitializer>();
	private final List<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();
	private final List<Particle> activeParticles = new ArrayList<Particle>();
	private float rotationSpeed, accelerationX, accelerationY;
	private int minRotation, maxRotation;
	private View emitter;
	private int particlesPerSecond;
	private long emitted;

	public ParticleSystem(Activity activity, int maxParticles, int drawableId, long timeToLive) {
		// The decor view spans the whole window, so particles can fly outside the emitter's
		// parent.
		parentView = (ViewGroup) activity.getWindow().getDecorView();
		field = new ParticleField(activity);
		this.maxParticles = maxParticles;
		this.timeToLive = timeToLive;
		// drawableId must name a bitmap, or this cast throws.
		image = ((BitmapDrawable) activity.getResources().getDrawable(drawableId)).getBitmap();
	}

	/**
	 * Speeds in px per ms, angles in degrees; a max angle below the min goes round the circle.
	 */
	public ParticleSystem setSpeedModuleAndAngleRange(float minSpeed, float maxSpeed, int minAngle,
			int maxAngle) {
		if (maxAngle < minAngle) {
			// For example, 300 to 60 becomes 300 to 420, crossing 0 instead of sweeping backwards.
			maxAngle += 360;
		}
		initializers.add(new PolarVelocityInitializer(minSpeed, maxSpeed, minAngle, maxAngle));
		return this;
	}

	/**
	 * Rotation speed in degrees per second.
	 */
	public ParticleSystem setRotationSpeed(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
		return this;
	}

	/**
	 * Constant acceleration in px per ms² at the given angle in degrees.
	 */
	public ParticleSystem setAcceleration(float acceleration, int angle) {
		accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
		accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
		return this;
	}

	/**
	 * Fades each particle out over the last fadeOutMillis of its life.
	 */
	public ParticleSystem setFadeOut(long fadeOutMillis) {
		// With timeToLive 3000 and fadeOutMillis 1000, alpha falls from 255 to 0 between 2000 and
		// 3000 ms of age.
		modifiers.add(new AlphaModifier(255, 0, timeToLive - fadeOutMillis, timeToLive));
		return this;
	}

	/**
	 * Range of the initial rotation in degrees.
	 */
	public ParticleSystem setInitialRotationRange(int minRotation, int maxRotation) {
		this.minRotation = minRotation;
		this.maxRotation = maxRotation;
		return this;
	}

	public ParticleSystem addModifier(ParticleModifier modifier) {
		modifiers.add(modifier);
		return this;
	}

	/**
	 * Starts emitting from the emitter view's area, once it is laid out.
	 */
	public ParticleSystem emit(View emitter, int particlesPerSecond) {
		this.emitter = emitter;
		this.particlesPerSecond = particlesPerSecond;
		// Call once per system: adding the field again throws, as it already has a parent.
		parentView.addView(field);
		animator.setTimeListener(field);
		animator.start();
		return this;
	}

	private void emitParticles(long millis) {
		int[] location = new int[2];
		emitter.getLocationInWindow(location);
		// Emission tracks total time: 10 per second at 250 ms allows 2. Time lost waiting for
		// layout or at maxParticles comes back later as a burst.
		while (emitted < particlesPerSecond * millis / 1000 && activeParticles.size() < maxParticles) {
			Particle particle = new Particle(image);
			particle.timeToLive = timeToLive;
			particle.accelerationX = accelerationX;
			particle.accelerationY = accelerationY;
			particle.rotationSpeed = rotationSpeed;
			// maxRotation must exceed minRotation, since nextInt needs a positive bound.
			particle.initialRotation = minRotation + random.nextInt(maxRotation - minRotation);
			// Initializers run after the defaults, so they may replace them.
			for (ParticleInitializer initializer : initializers) {
				initializer.initialize(particle, random);
			}
			// The field sits on the decor view, so window coordinates are its own.
			particle.activate(millis, location[0] + random.nextFloat() * emitter.getWidth(),
					location[1] + random.nextFloat() * emitter.getHeight());
			activeParticles.add(particle);
			emitted++;
		}
	}

	/**
	 * Draws the live particles over the window and moves them on every animation frame.
	 */
	private class ParticleField extends View implements TimeAnimator.TimeListener {
		ParticleField(Context context) {
			super(context);
		}

		@Override
		public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
			// Before layout the emitter's size and location are not yet known.
			if (emitter.isLaidOut()) {
				emitParticles(totalTime);
			}
			for (Iterator<Particle> it = activeParticles.iterator(); it.hasNext();) {
				if (!it.next().update(totalTime, modifiers)) {
					it.remove();
				}
			}
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			for (Particle particle : activeParticles) {
				particle.draw(canvas);
			}
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// Stops the frame callbacks once the field leaves the window.
			animator.cancel();
		}
	}
}
