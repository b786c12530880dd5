/*
 * Theme picker screen. It loads a banner and an interstitial ad, opens the shared preferences and
 * builds the image display options. It then fills a ViewPager through ImagePagerAdapter and starts
 * on the second page. The adapter is given this activity, whose fields are visible within the
 * package.
 */
package com.fenrovio.slidetounlock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.fenrovio.lockscreenslider.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ThemeActivity extends Activity {
	DisplayImageOptions displayOptions;
	ViewPager pager;
	SharedPreferences prefs;

	/**
	 * Holds the ImageLoader singleton that UILApplication configures at app start; that setup must
	 * be done before any image is displayed.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The interstitial is shown after leaving, so it appears over the screen being returned
		// to.
		interstitialAd.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_layout);

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd
				.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(adRequest);

		// Find the ad view that was included in the layout XML
		AdView adview = (AdView) findViewById(R.id.adView2);
		adview.loadAd(adRequest);
		// Listen to ads loaded event and show adview
		adview.setAdListener(new AdLoadedListener(this, adview));

		prefs = getSharedPreferences("sharepreference",
				Context.MODE_MULTI_PROCESS);

		
		// Empty URIs and failed loads both show the launcher icon. RGB_565 uses 2 bytes per pixel
		// instead of 4, and loaded images fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		pager = (ViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this);
		pager.setAdapter(adapter);
		// Index 1 is the second page, so the pager opens there rather than on the first.
		pager.setCurrentItem(1);

	}
}
