/*
 * Robolectric tests of the slide-to-unlock bar in MainActivity, driven by synthetic touch events.
 * start builds the activity, drag presses the thumb and moves it, release lifts the finger, and
 * showSlideAway steps the bar's exit animation by hand. Each test then checks the hint text, the
 * vibration, the unlock sound, whether the activity finishes and what it starts. The sound and
 * vibration switches are read from the "sharepreference" preferences, so a test must write them
 * before start. A home-launched screen can also be unlocked by an ACTION_UNLOCK broadcast.
 */
package com.fenrovio.view;

import static com.fenrovio.slidetounlock.LockScreenTest.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.fenrovio.lockscreenslider.R;
import com.fenrovio.slidetounlock.MainActivity;
import com.fenrovio.slidetounlock.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SlideButtonTest {
	/**
	 * setUp, vibrated() and the preference-writing test all use this application.
	 */
	private Application app;

	@Before
	public void setUp() {
		ShadowChoreographer.setPaused(true);
		app = RuntimeEnvironment.getApplication();
		// Robolectric plays only the sounds it is told about
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
				Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.unlock)),
				new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/**
	 * Builds and sets up MainActivity with the given intent, then calls advance(20) before handing
	 * the activity back.
	 */
	private static MainActivity start(Intent intent) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		advance(20);
		return activity;
	}

	/**
	 * Presses the thumb and drags it to the given fraction of the bar's width.
	 */
	private static void drag(SlideButton slider, float fraction) {
		// The down event lands on the thumb's centre so the bar takes the touch. The move goes to
		// width × fraction at the same height; for example, a 400 px bar with fraction 0.5 moves
		// to x = 200, and 1f reaches the right edge.
		Rect thumb = slider.getThumb().getBounds();
		long now = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb.centerX(), thumb.centerY(), 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slider.getWidth() * fraction, thumb.centerY(), 0));
		advance(20);
	}

	private static void release(SlideButton slider) {
		long now = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		advance(20);
	}

	/**
	 * Robolectric draws no frames, so this runs the bar's slide-away animation as the screen would.
	 */
	private static void showSlideAway(MainActivity activity) {
		// The first getTransformation call starts the animation on slide_bar_group at the current
		// time. The second, after 300 ms of clock, lets it run to the point the tests then check.
		Animation slideAway = activity.findViewById(R.id.slide_bar_group).getAnimation();
		slideAway.getTransformation(SystemClock.uptimeMillis(), new Transformation());
		advance(300);
		slideAway.getTransformation(SystemClock.uptimeMillis(), new Transformation());
	}

	private long vibrated() {
		// Returns the duration of the last vibration the shadow vibrator recorded; the tests
		// expect 0 when none happened.
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void slidingToTheEndUnlocksAndOpensSettings() {
		MainActivity activity = start(new Intent());
		SlideButton slider = activity.findViewById(R.id.slidebutton);
		drag(slider, 1f);
		// A full drag hides the hint and vibrates for 100 ms before the finger is lifted.
		assertEquals(View.GONE, activity.findViewById(R.id.txt_slidetounlock).getVisibility());
		assertEquals(100, vibrated());

		release(slider);
		// The unlock sound starts on release, and the settings screen opens only after the
		// slide-away animation has run.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(slider.unlockSound).getState());
		showSlideAway(activity);
		assertTrue(activity.isFinishing());
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aShortSlideSnapsBack() {
		MainActivity activity = start(new Intent());
		SlideButton slider = activity.findViewById(R.id.slidebutton);
		drag(slider, 0.5f);
		// A half drag moves the bar. On release it returns to 0, the hint shows again and no exit
		// animation is set.
		assertNotEquals(0, slider.getProgress());
		release(slider);
		assertEquals(0, slider.getProgress());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_slidetounlock).getVisibility());
		assertNull(activity.findViewById(R.id.slide_bar_group).getAnimation());
	}

	@Test
	public void soundAndVibrationStayOffWhenTurnedOff() {
		// commit() writes the preferences synchronously, so they are already in place when
		// MainActivity reads them during start.
		app.getSharedPreferences("sharepreference", Context.MODE_PRIVATE).edit()
				.putBoolean("locksound", false).putBoolean("lockvibration", false).commit();
		MainActivity activity = start(new Intent());
		SlideButton slider = activity.findViewById(R.id.slidebutton);
		drag(slider, 1f);
		release(slider);
		assertEquals(0, vibrated());
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(slider.unlockSound).getState());
	}

	@Test
	public void unlockBroadcastUnlocksFromHomeWithoutOpeningSettings() {
		// With the "home" extra set, the unlock broadcast finishes the screen without starting any
		// other activity.
		MainActivity activity = start(new Intent().putExtra("home", true));
		app.sendBroadcast(new Intent("com.fenrovio.slidetounlock.ACTION_UNLOCK"));
		advance(20);
		showSlideAway(activity);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
