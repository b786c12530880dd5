/*
 * Handles the back button on MoreAppActivity by running the normal back handling, then showing the
 * interstitial ad that was loaded in onCreate.
 */
package com.fenrovio.slidetounlock;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final MoreAppActivity activity;

	BackClickListener(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
		activity.interstitialAd.show();
	}
}
