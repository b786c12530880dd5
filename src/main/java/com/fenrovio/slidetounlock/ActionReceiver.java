/*
 * Routes the three slide-to-unlock broadcasts to the owning MainActivity. An unlock action runs
 * the slide-away animation, a move action hides the unlock prompt and an up action shows it again.
 */
package com.fenrovio.slidetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ActionReceiver extends BroadcastReceiver {
	ActionReceiver(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// These action strings must match the ones MainActivity adds to its filter; any other
		// action does nothing.
		if (intent.getAction().equals("com.fenrovio.slidetounlock.ACTION_UNLOCK")) {
			activity.slideBarAway();
		} else if (intent.getAction().equals(
				"com.fenrovio.slidetounlock.ACTION_MOVE")) {
			activity.slideText.setVisibility(View.GONE);
		} else if (intent.getAction().equals("com.fenrovio.slidetounlock.ACTION_UP")) {
			activity.slideText.setVisibility(View.VISIBLE);
		}
	}
}
