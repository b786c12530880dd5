/*
 * Checks that a particle survives up to its time to live and is dropped once past it.
 */
package com.particle.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.particle.system.modifiers.ParticleModifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParticleTest {
	@Test
	public void aParticlePastItsTimeToLiveIsDropped() {
		Particle particle = new Particle(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		particle.timeToLive = 100;
		// Activated at 1000 with a time to live of 100, it is still alive at 1100 and gone at
		// 1101. The empty modifier list leaves the lifetime as the only factor.
		particle.activate(1000, 0, 0);
		List<ParticleModifier> none = Collections.emptyList();
		assertTrue(particle.update(1100, none));
		assertFalse(particle.update(1101, none));
	}
}
