/*
 * Updates MainActivity's battery icon and percentage text from each battery-changed broadcast. The
 * icon depends on the plugged state and the level, and the text is always the level followed by a
 * percent sign.
 */
package com.fenrovio.slidetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.fenrovio.lockscreenslider.R;

class BatteryReceiver extends BroadcastReceiver {
	BatteryReceiver(MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing level extra reads as 0, which falls into the lowest bucket and shows "0%".
		int percent = intent.getIntExtra("level", 0);
		int plugged = intent.getIntExtra("plugged", 0);
		Bitmap bmpbat;
		// 0 means the device is running on battery
		if (plugged == 0) {
			// The level is split into quarter ranges: 10 gives battery1, 25 gives battery2, 60
			// gives battery3, and 75 or more gives battery4.
			if (percent < 25) {
				bmpbat = ((BitmapDrawable) activity.getResources().getDrawable(
						R.drawable.battery1)).getBitmap();
				activity.batteryView.setImageBitmap(bmpbat);
				activity.batteryText.setText(percent + "%");
			} else if (percent >= 25 && percent < 50) {
				bmpbat = ((BitmapDrawable) activity.getResources().getDrawable(
						R.drawable.battery2)).getBitmap();
				activity.batteryView.setImageBitmap(bmpbat);
				activity.batteryText.setText(percent + "%");
			} else if (percent >= 50 && percent < 75) {
				bmpbat = ((BitmapDrawable) activity.getResources().getDrawable(
						R.drawable.battery3)).getBitmap();
				activity.batteryView.setImageBitmap(bmpbat);
				activity.batteryText.setText(percent + "%");
			} else {
				bmpbat = ((BitmapDrawable) activity.getResources().getDrawable(
						R.drawable.battery4)).getBitmap();
				activity.batteryView.setImageBitmap(bmpbat);
				activity.batteryText.setText(percent + "%");
			}
		} else {
			// Any nonzero plugged value shows the charging icon, whatever the level.
			bmpbat = ((BitmapDrawable) activity.getResources().getDrawable(
					R.drawable.battery_charging)).getBitmap();
			activity.batteryView.setImageBitmap(bmpbat);
			activity.batteryText.setText(percent + "%");
		}
	}
}
