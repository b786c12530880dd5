/*
 * Makes MoreAppActivity's banner visible once its ad has loaded, and logs the success.
 */
package com.fenrovio.slidetounlock;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

class MoreAppAdListener extends AdListener {
	final MoreAppActivity activity;
	private final AdView adView;

	MoreAppAdListener(MoreAppActivity activity, AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.d("load success", "load success");
		// Until this runs, the banner keeps whatever visibility the layout gave it.
		adView.setVisibility(View.VISIBLE);
	}
}
