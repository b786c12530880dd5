/*
 * Robolectric tests of MainActivity, the lock screen: launcher target, clock formats, time ticks,
 * battery text and icons, back handling, the shimmering tip and the fireflies. With the
 * choreographer paused, animations move only as advance steps the clock, and the other tests reuse
 * advance, bitmap and shown.
 */
package com.fenrovio.slidetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovio.lockscreenslider.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// frames wait for the clock, so the endless shimmer and fireflies let the looper idle
		ShadowChoreographer.setPaused(true);
		app = RuntimeEnvironment.getApplication();
		// Tests store settings here before starting an activity, since the activity picks them up
		// when it is created.
		prefs = app.getSharedPreferences("sharepreference", Context.MODE_PRIVATE);
	}

	/**
	 * Lets time pass one frame at a time, as the display does.
	 */
	public static void advance(long millis) {
		// 16 ms is one frame at 60 Hz; the loop rounds up, so advance(20) runs two frames, 32 ms
		// in all, and advance(1000) runs 63.
		for (long passed = 0; passed < millis; passed += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	static Bitmap bitmap(Context context, int drawable) {
		return ((BitmapDrawable) context.getResources().getDrawable(drawable)).getBitmap();
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static MainActivity start(Intent intent) {
		// setup takes the activity through create, start, resume and visible, so it is on screen
		// and can lay out once frames run.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void launcherStartsTheApplicationAndShowsTheLockScreen() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// The application class must be UILApplication, and the image loader must already be
		// initialised before any activity opens.
		assertTrue(app instanceof UILApplication);
		assertTrue(ImageLoader.getInstance().isInited());
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");

		MainActivity activity = start(launch);
		Date now = new Date();
		// With no saved settings the background is bg4 and the clock is 24-hour, H:mm such as
		// 9:05, with an empty AM/PM field.
		assertTrue(bitmap(activity, R.drawable.bg4).sameAs(shown(activity.backgroundImage)));
		assertEquals(new SimpleDateFormat("H:mm").format(now), activity.timeText.getText().toString());
		assertEquals("", activity.amPmText.getText().toString());
		assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(now), activity.dayText.getText().toString());
		assertEquals("Carrier", activity.networkText.getText().toString());
		assertEquals("Slide To Unlock", activity.slideText.getText().toString());
		assertNotSame(Typeface.DEFAULT, activity.timeText.getTypeface());
	}

	@Test
	public void twelveHourClockShowsAmPm() {
		// Storing false under timeformat gives the 12-hour clock, e.g. 9:05 with PM in the
		// separate field.
		prefs.edit().putBoolean("timeformat", false).commit();
		MainActivity activity = start(new Intent());
		Date now = new Date();
		assertEquals(new SimpleDateFormat("h:mm").format(now), activity.timeText.getText().toString());
		assertEquals(new SimpleDateFormat("a").format(now), activity.amPmText.getText().toString());
	}

	@Test
	public void timeTickRefreshesTheClock() {
		MainActivity activity = start(new Intent());
		activity.timeText.setText("");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		advance(20);
		assertEquals(new SimpleDateFormat("H:mm").format(new Date()), activity.timeText.getText().toString());
	}

	@Test
	public void batteryShowsPercentAndOneIconPerBandOrCharging() {
		MainActivity activity = start(new Intent());
		// Each row is level, plugged value and expected icon; the rows sit on every boundary, so
		// 24 shows battery1 and 25 battery2, making bands 0–24, 25–49, 50–74 and 75–100, while AC
		// charging at 10% shows the charging icon.
		int[][] cases = { { 24, 0, R.drawable.battery1 }, { 25, 0, R.drawable.battery2 },
				{ 49, 0, R.drawable.battery2 }, { 50, 0, R.drawable.battery3 }, { 74, 0, R.drawable.battery3 },
				{ 75, 0, R.drawable.battery4 }, { 100, 0, R.drawable.battery4 },
				{ 10, BatteryManager.BATTERY_PLUGGED_AC, R.drawable.battery_charging } };
		for (int[] c : cases) {
			app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", c[0])
					.putExtra("plugged", c[1]));
			advance(20);
			assertEquals(c[0] + "%", activity.batteryText.getText().toString());
			assertTrue("level " + c[0], bitmap(activity, c[2]).sameAs(shown(activity.batteryView)));
		}
	}

	@Test
	public void backIsSwallowedOnlyWhenLaunchedFromHome() {
		// The home extra alone makes back do nothing; adding theme, or leaving out home, lets back
		// finish the activity.
		MainActivity fromHome = start(new Intent().putExtra("home", true));
		fromHome.onBackPressed();
		assertFalse(fromHome.isFinishing());

		MainActivity fromTheme = start(new Intent().putExtra("home", true).putExtra("theme", true));
		fromTheme.onBackPressed();
		assertTrue(fromTheme.isFinishing());

		MainActivity normal = start(new Intent());
		normal.onBackPressed();
		assertTrue(normal.isFinishing());
	}

	@Test
	public void tipShimmersOnceLaidOut() {
		MainActivity activity = start(new Intent());
		advance(20);
		// The shimmer can only start once the text has a size, which is why frames pass first.
		assertTrue(activity.slideText.isAnimationReady());
		assertTrue(activity.shimmer.isAnimating());
		float before = bandOffset(activity.slideText);
		advance(100);
		assertNotEquals(before, bandOffset(activity.slideText), 0f);
	}

	private static float bandOffset(TextView text) {
		Matrix matrix = new Matrix();
		text.getPaint().getShader().getLocalMatrix(matrix);
		float[] values = new float[9];
		matrix.getValues(values);
		// This is twice the animated gradientX, as ShimmerTextView translates the gradient by 2 *
		// gradientX.
		return values[Matrix.MTRANS_X];
	}

	@Test
	public void firefliesAreDrawnOverTheWindowAndMove() {
		MainActivity activity = start(new Intent());
		// A second of frames lets the emitter be laid out and fireflies be emitted.
		advance(1000);
		List<float[]> before = fireflies(activity);
		assertFalse(before.isEmpty());
		advance(100);
		List<float[]> after = fireflies(activity);
		assertTrue(after.size() >= before.size());
		// the oldest particle comes first in both frames
		assertNotEquals(before.get(0)[1], after.get(0)[1], 0f);
	}

	@Test
	public void noFirefliesWhenTurnedOff() {
		prefs.edit().putBoolean("firefly", false).commit();
		MainActivity activity = start(new Intent());
		advance(1000);
		assertTrue(fireflies(activity).isEmpty());
	}

	/**
	 * Draws the window as the screen would and returns where each firefly was drawn.
	 */
	private static List<float[]> fireflies(MainActivity activity) {
		// Fireflies are matched by reference, relying on this being the same Bitmap the particle
		// system took from the same drawable.
		final Bitmap firefly = bitmap(activity, R.drawable.confeti2);
		final List<float[]> positions = new ArrayList<float[]>();
		// The 480x800 bitmap only backs the canvas; the override intercepts the matrix-based
		// drawBitmap that Particle.draw calls and records the translation for each firefly.
		activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
				if (bitmap == firefly) {
					float[] values = new float[9];
					matrix.getValues(values);
					// The translation is the particle's position plus the shift from rotating and
					// scaling about its centre, so it changes as the particle moves.
					positions.add(new float[] { values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y] });
				}
			}
		});
		return positions;
	}
}
