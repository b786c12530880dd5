/*
 * Robolectric tests of the lock service's broadcasts: a screen-off while MyService runs must open
 * MainActivity marked as coming from home, and nothing once the service is destroyed; ringing and
 * off-hook calls must stop the service and idle must start it again; boot completion must also
 * open the lock screen.
 */
package com.fenrovio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fenrovio.slidetounlock.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Receivers run on the main looper, so it is drained before the test checks what they
		// started.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLockScreenOpenedFromHome() {
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
		assertTrue(lock.getBooleanExtra("home", false));
	}

	@Test
	public void screenOffOpensTheLockScreenOnlyWhileTheServiceRuns() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertLockScreenOpenedFromHome();

		service.destroy();
		broadcast(Intent.ACTION_SCREEN_OFF);
		// Destroying the service unregisters its receiver, so this screen-off starts no activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void callsStopTheServiceAndIdleStartsItAgain() {
		Robolectric.buildService(MyService.class).create();
		broadcast(Intent.ACTION_SCREEN_OFF);
		// The lock screens these start are left unchecked; for each of the two call states exactly
		// one stop of MyService is expected, and none remains afterwards.
		broadcast(Intent.ACTION_SCREEN_OFF);
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		for (int state : new int[] { TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK }) {
			shadowOf(telephony).setCallState(state);
			assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		}
		assertNull(shadowOf(app).getNextStoppedService());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void bootOpensTheLockScreen() {
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertLockScreenOpenedFromHome();
	}
}
