package com.particle.system;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.particle.system.modifiers.ParticleModifier;

import java.util.List;

/**
 * One particle: how long it lives, how it moves and turns, and how it is drawn from the system's
 * bitmap. Speeds are in px per ms, accelerations in px per ms² and the rotation speed in degrees
 * per second.
 */
public class Particle {
	public long timeToLive;
	public float speedX, speedY, accelerationX, accelerationY;
	public float initialRotation, rotationSpeed;
	public int alpha = 255;
	public float scale = 1f;

	private final Bitmap image;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint();
	private float startX, startY, x, y, rotation;
	private long startingMillis;

	public Particle(Bitmap image) {
		this.image = image;
	}

	/**
	 * Starts the particle centred on (centerX, centerY) at the system's time startingMillis.
	 */
	public void activate(long startingMillis, float centerX, float centerY) {
		this.startingMillis = startingMillis;
		startX = centerX - image.getWidth() / 2f;
		startY = centerY - image.getHeight() / 2f;
	}

	/**
	 * Moves the particle to the system's time millis and applies the modifiers.
	 * @return false once the particle has outlived its time to live
	 */
	public boolean update(long millis, List<ParticleModifier> modifiers) {
		long age = millis - startingMillis;
		// A particle still updates at exactly timeToLive and is dropped only after it.
		if (age > timeToLive) {
			return false;
		}
		// Constant-acceleration motion; speedX 0.1, accelerationX 0.0001 and age 100 ms give 10 +
		// 0.5 = 10.5 px.
		x = startX + speedX * age + accelerationX * age * age / 2;
		y = startY + speedY * age + accelerationY * age * age / 2;
		// Dividing by 1000 turns degrees per second into degrees per ms: 90 at 500 ms adds 45.
		rotation = initialRotation + rotationSpeed * age / 1000;
		for (ParticleModifier modifier : modifiers) {
			modifier.modify(this, age);
		}
		return true;
	}

	public void draw(Canvas canvas) {
		float pivotX = image.getWidth() / 2f, pivotY = image.getHeight() / 2f;
		// Rotate and scale about the bitmap centre first, then move its top-left corner to (x, y).
		matrix.setRotate(rotation, pivotX, pivotY);
		matrix.postScale(scale, scale, pivotX, pivotY);
		matrix.postTranslate(x, y);
		paint.setAlpha(alpha);
		canvas.drawBitmap(image, matrix, paint);
	}
}
