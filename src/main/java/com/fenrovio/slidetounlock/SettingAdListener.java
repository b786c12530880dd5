package com.fenrovio.slidetounlock;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

class SettingAdListener extends a_2 {
	final SettingActivity activity;
	private final AdView adView;

	SettingAdListener(SettingActivity activity, AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void a() {
		super.a();
		// Show the ad.
		adView.setVisibility(View.VISIBLE);
	}
}
