/*
 * Checks that ShimmerController holds back a shimmer started on an unsized view until layout gives
 * it a size.
 */
package com.jalmenex.shimmer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShimmerControllerTest {
	@Test
	public void startWaitsUntilTheViewHasItsSize() {
		ShimmerTextView view = new ShimmerTextView(RuntimeEnvironment.getApplication(), null);
		ShimmerController controller = new ShimmerController();
		controller.startShimmer(view);
		assertFalse(controller.isAnimating());
		// Laying the view out at 200 × 40 is, on its own, enough for the controller to report that
		// it is animating.
		view.layout(0, 0, 200, 40);
		assertTrue(controller.isAnimating());
	}
}
