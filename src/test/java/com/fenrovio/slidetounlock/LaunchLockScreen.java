package com.fenrovio.slidetounlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fenrovio.lockscreenslider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The README's start command, not a test: starts the app under Robolectric through its launcher
 * intent, as a user's tap on the icon does, and prints what the lock screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchLockScreen {
	@Test
	public void launch() throws Exception {
		// frames wait for the clock, so the lock screen's endless animations let the looper idle
		ShadowChoreographer.setPaused(true);
		Context context = RuntimeEnvironment.getApplication();
		// Asks the manifest for the launcher instead of naming an activity, so the run follows the
		// manifest.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity through create, start and resume and makes it visible.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// the device reports its battery, as it does after every start
		context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
		// Runs the queued broadcast and a second of frames before the views are read.
		LockScreenTest.advance(1000);

		System.out.println("Application: " + context.getClass().getSimpleName());
		System.out.println("Activity:    " + activity.getClass().getSimpleName());
		for (int id : new int[] { R.id.txt_mobilenetwork, R.id.txt_battery, R.id.txt_time,
				R.id.txtAmPM, R.id.txt_day, R.id.txt_slidetounlock }) {
			TextView text = (TextView) activity.findViewById(id);
			// The entry name plus a colon is left-aligned in 12 columns, so "txt_time:" gets three
			// trailing spaces.
			System.out.println(String.format("%-12s %s", context.getResources().getResourceEntryName(id) + ":",
					text.getText()));
		}
	}
}
