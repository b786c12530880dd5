/*
 * Sends a view intent for one fixed store page URL through the MoreAppActivity given at
 * construction, so the page opens in whichever app handles that link.
 */
package com.fenrovio.slidetounlock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, as SettingActivity's rate buttons do.
 */
class RateClickListener implements View.OnClickListener {
	final MoreAppActivity activity;

	RateClickListener(MoreAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://play.google.com/store/apps/details?id=com.example.lockscreenslider"));
		activity.startActivity(intent);
	}
}
