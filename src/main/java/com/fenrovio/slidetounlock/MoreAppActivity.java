/*
 * Lists other store apps and shows banner and interstitial ads. onCreate requests both ads, wires
 * the back and rate buttons, fills apps in a fixed order and hands that list to the adapter.
 * Tapping an entry opens its store link, and the back button also shows the interstitial.
 */
package com.fenrovio.slidetounlock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.fenrovio.adapter.AppListAdapter;
import com.fenrovio.lockscreenslider.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MoreAppActivity extends Activity {
	InterstitialAd interstitialAd;
	ImageButton backButton, rateButton;
	ListView appList;
	
	/**
	 * The order of entries here is the order of the list on screen, because AppItemClickListener
	 * indexes this list by the tapped position. The list starts empty each time the activity is
	 * created.
	 */
	ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	AppListAdapter appAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapp_layout);
		
		// One request object serves both the interstitial and the banner.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd
				.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The interstitial is loaded now so that BackClickListener can show it later.
		interstitialAd.loadAd(adRequest);
		
		AdView adview = (AdView) findViewById(R.id.adView3);
		adview.loadAd(adRequest);
		// Listen to ads loaded event and show adview
		adview.setAdListener(new MoreAppAdListener(this, adview));

		
		appList = (ListView) findViewById(R.id.listapp);
		backButton = (ImageButton) findViewById(R.id.back);
		rateButton = (ImageButton) findViewById(R.id.rate1);
		
		backButton.setOnClickListener(new BackClickListener(this));
		rateButton.setOnClickListener(new RateClickListener(this));
		
		apps.add(new AppInfo("Uk flag zipper screenlock free", "More theme of iphone for android.",
				"https://play.google.com/store/apps/details?id=com.example.lockscreen"));
		
		apps.add(new AppInfo("cat zipper screen lock", "lovely cat on your screen lock system",
				"https://play.google.com/store/apps/details?id=com.example.cat.zipper.lockscreen"));
		
		apps.add(new AppInfo("fantasy pin screen lock", "Lock Unlock Screen by Pin Code. Very Easy.",
				"https://play.google.com/store/apps/details?id=com.example.pin.lock.screen.wallpaper.fantasy.free"));
		
		appAdapter = new AppListAdapter(this, apps);
		
		appList.setAdapter(appAdapter);
		appList.setOnItemClickListener(new AppItemClickListener(this));
	}
}
