/*
 * Calls the given MainActivity's updateTimeDisplay on each broadcast; the action is not checked,
 * so the filter it is registered with decides what triggers it.
 */
package com.fenrovio.slidetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes MainActivity's clock on every ACTION_TIME_TICK.
 */
class TimeTickReceiver extends BroadcastReceiver {
	TimeTickReceiver(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateTimeDisplay();
	}
}
