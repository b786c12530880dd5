// Stand-in for the ad service's interstitial ad: it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(b_2 request) {
	}

	public void a() {
	}
}
