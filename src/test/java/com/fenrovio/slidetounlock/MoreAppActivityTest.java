/*
 * Checks MoreAppActivity: its list has three apps, the third row shows its name and description,
 * tapping it opens that app's store page, the rate button opens this app's page and back finishes
 * the activity.
 */
package com.fenrovio.slidetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenrovio.lockscreenslider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
	@Test
	public void listsThreeAppsAndOpensTheTappedOne() {
		MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
		assertEquals(3, activity.appList.getAdapter().getCount());
		// getView with a null convertView builds a fresh row for position 2, the third app.
		View row = activity.appList.getAdapter().getView(2, null, activity.appList);
		assertEquals("fantasy pin screen lock", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		assertEquals("Lock Unlock Screen by Pin Code. Very Easy.",
				((TextView) row.findViewById(R.id.description)).getText().toString());

		// performItemClick goes through the list's item click listener, which must start a view
		// intent for the tapped app's URL.
		shadowOf(activity.appList).performItemClick(2);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.pin.lock.screen.wallpaper.fantasy.free",
				opened.getDataString());

		activity.rateButton.performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.lockscreenslider",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.backButton.performClick();
		assertTrue(activity.isFinishing());
	}
}
