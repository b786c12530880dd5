package com.fenrovio.slidetounlock;

import com.fenrovio.lockscreenslider.R;

/**
 * Theme backgrounds and the URIs Universal Image Loader reads the same images from, aligned by
 * index.
 */
class ThemeData {
	static final int[] backgrounds = { R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5 };

	/**
	 * Must stay in step with backgrounds: same length, and index i names the same image in both.
	 */
	static final String[] imageUris = { "drawable://" + R.drawable.bg1,
			"drawable://" + R.drawable.bg2, "drawable://" + R.drawable.bg3,
			"drawable://" + R.drawable.bg4, "drawable://" + R.drawable.bg5 };
}
