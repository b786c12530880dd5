/*
 * Shows an ad banner once the ad library reports that an ad has loaded; it keeps the banner view
 * it should reveal.
 */
package com.fenrovio.slidetounlock;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AdLoadedListener extends AdListener {
    final ThemeActivity activity;
    private final AdView adView;

    AdLoadedListener(ThemeActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Making the view visible here means a banner only appears after real content is ready.
        adView.setVisibility(View.VISIBLE);
    }
}
