/*
 * Passes the slide button's unlock callback to MainActivity.slideBarAway, which animates the bar
 * away and then closes the screen.
 */
package com.fenrovio.slidetounlock;

import com.fenrovio.view.SlideListener;

class SlideCompleteListener implements SlideListener {
	final MainActivity activity;

	SlideCompleteListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideUnlocked() {
		activity.slideBarAway();
	}
}
