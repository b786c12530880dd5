/*
 * Reveals SettingActivity's banner once its ad has loaded.
 */
package com.fenrovio.slidetounlock;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

class SettingAdListener extends AdListener {
	final SettingActivity activity;
	/**
	 * The banner view to reveal is kept here because the activity only holds it in a local
	 * variable.
	 */
	private final AdView adView;

	SettingAdListener(SettingActivity activity, AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Show the ad.
		adView.setVisibility(View.VISIBLE);
	}
}
