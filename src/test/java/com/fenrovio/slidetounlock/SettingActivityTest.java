/*
 * Robolectric tests of SettingActivity: its five switches and the service they control, saving the
 * unlock tip and screen timeout, which inputs are refused, and where each button leads. Started
 * and stopped services and activities are read one at a time from the application's shadow queues.
 */
package com.fenrovio.slidetounlock;

import static com.fenrovio.slidetounlock.LockScreenTest.advance;
import static com.fenrovio.slidetounlock.LockScreenTest.bitmap;
import static com.fenrovio.slidetounlock.LockScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.fenrovio.lockscreenslider.R;
import com.fenrovio.service.MyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The store page both rate buttons must open; MoreAppActivity's rate button opens the same
	 * one.
	 */
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.lockscreenslider";
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		ShadowChoreographer.setPaused(true);
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("sharepreference", Context.MODE_PRIVATE);
	}

	private String nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Explicit intents are reported by class name, implicit ones as action and data, e.g.
		// ACTION_VIEW followed by the store URL, or null when there is no data.
		return intent.getComponent() != null ? intent.getComponent().getClassName()
				: intent.getAction() + " " + intent.getDataString();
	}

	private int screenTimeout() {
		// -1 is the fallback when no timeout has been written, which the refusal test expects
		// throughout.
		return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
	}

	@Test
	public void togglesFlipTheirSwitchesRunTheServiceAndAreSavedOnPause() {
		ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
		SettingActivity activity = controller.get();
		// Settings open with the lock screen on by default, which starts MyService.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		ImageView[] toggles = { activity.lockscreenSwitch, activity.lockSoundSwitch, activity.vibrationSwitch,
				activity.timeFormatSwitch, activity.fireflySwitch };
		// Each click turns a switch from on to off; turning all five off stops the service once.
		for (ImageView toggle : toggles) {
			toggle.performClick();
			assertTrue(bitmap(activity, R.drawable.switch_off).sameAs(shown(toggle)));
		}
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		controller.pause();
		// getBoolean falls back to true, so each check fails for a key that pause did not write as
		// false.
		for (String key : new String[] { "lockscreen", "locksound", "lockvibration", "timeformat", "firefly" }) {
			assertFalse(key, prefs.getBoolean(key, true));
		}

		SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// With lockscreen saved off, a new settings screen starts no service; turning it back on
		// starts one.
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(bitmap(activity, R.drawable.switch_off).sameAs(shown(reopened.fireflySwitch)));
		reopened.lockscreenSwitch.performClick();
		assertTrue(bitmap(activity, R.drawable.switch_on).sameAs(shown(reopened.lockscreenSwitch)));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tipAndScreenTimeoutAreSaved() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.unlockTipInput.setText("Swipe away");
		activity.unlockTipButton.performClick();
		assertEquals("save successfully", ShadowToast.getTextOfLatestToast());
		activity.timeoutInput.setText("15");
		activity.changeTimeoutButton.performClick();
		assertEquals("save successfully", ShadowToast.getTextOfLatestToast());
		// The timeout is entered in seconds and stored in system settings in milliseconds: 15
		// becomes 15000.
		assertEquals(15000, screenTimeout());

		// A fresh lock screen shows the saved tip.
		MainActivity lockScreen = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Swipe away", lockScreen.slideText.getText().toString());
	}

	@Test
	public void emptyTipAndEmptyTooLargeOrNonIntegerTimeoutsAreRefused() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.unlockTipInput.setText("");
		activity.unlockTipButton.performClick();
		assertEquals("Can't save. Try again !!", ShadowToast.getTextOfLatestToast());
		assertEquals("Slide To Unlock", prefs.getString("unlocktips", "Slide To Unlock"));
		// Refused inputs: empty, 99999999999 which is past int range, and 3000000, which fits an
		// int but as milliseconds would be 3,000,000,000, past the int maximum 2,147,483,647.
		for (String timeout : new String[] { "", "99999999999", "3000000" }) {
			// Clearing the toast record makes each press show its own refusal, not the one before.
			ShadowToast.reset();
			activity.timeoutInput.setText(timeout);
			activity.changeTimeoutButton.performClick();
			assertEquals("Can't save. Try again !!", ShadowToast.getTextOfLatestToast());
			assertEquals(-1, screenTimeout());
			// Neither the system setting nor the stored timeout, which defaults to 30 here, may
			// change.
			assertEquals("30", prefs.getString("timeout", "30"));
		}
	}

	@Test
	public void buttonsOpenTheirScreensAndTheBannerShows() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.themeButton.performClick();
		assertEquals(ThemeActivity.class.getName(), nextStarted());
		activity.moreAppsButton.performClick();
		assertEquals(MoreAppActivity.class.getName(), nextStarted());
		activity.rateButton.performClick();
		assertEquals(Intent.ACTION_VIEW + " " + STORE_PAGE, nextStarted());
		activity.rateAppButton.performClick();
		assertEquals(Intent.ACTION_VIEW + " " + STORE_PAGE, nextStarted());
		activity.disableLockButton.performClick();
		// Disable lock opens the system screen for a new password, an intent with no data.
		assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD + " null", nextStarted());

		// Two frames pass before the banner's visibility is checked.
		advance(20);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView1).getVisibility());
	}
}
