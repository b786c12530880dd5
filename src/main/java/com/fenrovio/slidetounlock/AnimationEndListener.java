/*
 * Finishes MainActivity once the slide-bar animation ends, first opening the settings screen
 * unless the activity was started with a true home or theme extra.
 */
package com.fenrovio.slidetounlock;

import android.content.Intent;
import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final MainActivity activity;

	AnimationEndListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Both extras default to false, so a plain launch with neither extra leads to
		// SettingActivity, while either one set to true skips it.
		if (activity.getIntent().getBooleanExtra("home", false) == false
				&& activity.getIntent().getBooleanExtra("theme", false) == false) {
			Intent intent = new Intent(activity, SettingActivity.class);
			activity.startActivity(intent);
		}
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
