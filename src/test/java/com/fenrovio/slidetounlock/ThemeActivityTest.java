/*
 * Robolectric tests of the theme picker. One opens ThemeActivity, waits on the current pager page
 * until its image has loaded, applies it, and follows the saved preference and the started intent
 * into MainActivity. The other hands a decode failure straight to ImageLoadListener. Both share
 * the frame and bitmap helpers imported from LockScreenTest.
 */
package com.fenrovio.slidetounlock;

import static com.fenrovio.slidetounlock.LockScreenTest.advance;
import static com.fenrovio.slidetounlock.LockScreenTest.bitmap;
import static com.fenrovio.slidetounlock.LockScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenrovio.lockscreenslider.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
	@Before
	public void setUp() {
		// Frame callbacks are held until a test moves the clock, so animations only step where a
		// test calls advance().
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void pagerLoadsTheThemesAndApplyShowsTheChosenOne() throws InterruptedException {
		ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		advance(20);
		// The adapter holds four themes and the pager opens on index 1, the page whose image the
		// later checks tie to bg2.
		assertEquals(4, activity.pager.getAdapter().getCount());
		assertEquals(1, activity.pager.getCurrentItem());
		View page = null;
		// The visible page is found by position: it is the child whose left edge equals the
		// pager's current scroll offset.
		for (int i = 0; i < activity.pager.getChildCount(); i++) {
			if (activity.pager.getChildAt(i).getLeft() == activity.pager.getScrollX()) {
				page = activity.pager.getChildAt(i);
			}
		}
		// Universal Image Loader decodes on its own threads and shows the image on the main one
		ImageView image = (ImageView) page.findViewById(R.id.image);
		// Polls up to 200 times. Each try sleeps 10 ms so the loader's own threads can decode,
		// then advances 16 ms so the result posted to the main thread is shown. It stops as soon
		// as the spinner is GONE, which caps the wait at about 2 seconds.
		for (int tries = 0; tries < 200 && page.findViewById(R.id.loading).getVisibility() != View.GONE; tries++) {
			Thread.sleep(10);
			advance(16);
		}
		assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
		// Checks that the loaded image is the one for page 1 by matching its width against the bg2
		// drawable.
		assertEquals(bitmap(activity, R.drawable.bg2).getWidth(), shown(image).getWidth());
		// A successful load raises no toast, and the banner is visible by this point.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView2).getVisibility());

		// Apply stores the page's drawable id under "background". The default of 0 would show that
		// nothing was written.
		page.findViewById(R.id.apply).performClick();
		assertEquals(R.drawable.bg2, RuntimeEnvironment.getApplication()
				.getSharedPreferences("sharepreference", Context.MODE_PRIVATE).getInt("background", 0));
		// The next started activity must be the lock screen, with the "theme" extra set to true.
		Intent lock = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
		assertTrue(lock.getBooleanExtra("theme", false));
		// Building MainActivity from that same intent must show exactly bg2's pixels as its
		// background.
		MainActivity lockScreen = Robolectric.buildActivity(MainActivity.class, lock).setup().get();
		assertTrue(bitmap(lockScreen, R.drawable.bg2).sameAs(shown(lockScreen.backgroundImage)));
	}

	@Test
	public void failedLoadHidesTheSpinnerAndSaysWhy() {
		ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		ProgressBar spinner = new ProgressBar(activity);
		// onLoadingFailed is called directly with a DECODING_ERROR, so no real load happens. A
		// fresh spinner is passed so the test can check that it gets hidden.
		new ImageLoadListener((ImagePagerAdapter) activity.pager.getAdapter(), spinner).onLoadingFailed(
				ThemeData.imageUris[0], null, new FailReason(FailReason.FailType.DECODING_ERROR, null));
		assertEquals("Image can't be decoded", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, spinner.getVisibility());
	}
}
