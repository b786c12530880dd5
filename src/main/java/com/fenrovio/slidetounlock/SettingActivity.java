/*
 * Settings screen for the lock screen. The five switch states live in boolean fields: initViews
 * loads them from the shared preferences, onClick flips each one together with its icon, and
 * onPause writes them all back. The unlock tip and screen timeout are saved as soon as their
 * buttons are pressed. The lock-screen switch also starts or stops MyService at once, and several
 * actions show the interstitial ad loaded in onCreate.
 */
package com.fenrovio.slidetounlock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenrovio.lockscreenslider.R;
import com.fenrovio.service.MyService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends Activity implements View.OnClickListener {
	public ImageView lockscreenSwitch, lockSoundSwitch, vibrationSwitch,
			timeFormatSwitch, fireflySwitch;
	public ImageButton rateButton, moreAppsButton;
	Button unlockTipButton, themeButton, rateAppButton, changeTimeoutButton,
			disableLockButton;
	EditText unlockTipInput, timeoutInput;

	/**
	 * This is the same file MainActivity reads; onCreate opens it before initViews uses it.
	 */
	SharedPreferences prefs;

	/**
	 * Working copies of the five switch settings, persisted only in onPause.
	 */
	boolean lockScreenEnabled,
			lockSoundEnabled, vibrationEnabled, timeFormat24, fireflyEnabled;

	InterstitialAd interstitialAd;

	/**
	 * Makes this activity the click listener of every control, then loads the saved values, so
	 * prefs must be set before this runs.
	 */
	public void initViews() {
		lockscreenSwitch = (ImageView) findViewById(R.id.enable_lockscreen);
		lockSoundSwitch = (ImageView) findViewById(R.id.lock_sound);
		vibrationSwitch = (ImageView) findViewById(R.id.lock_vibration);
		rateButton = (ImageButton) findViewById(R.id.rate);
		moreAppsButton = (ImageButton) findViewById(R.id.moreapp);
		unlockTipButton = (Button) findViewById(R.id.unlock_tip);
		themeButton = (Button) findViewById(R.id.btnTheme);
		rateAppButton = (Button) findViewById(R.id.rate_app);
		changeTimeoutButton = (Button) findViewById(R.id.change_screen_timeout);
		disableLockButton = (Button) findViewById(R.id.disable_lockSystem);
		unlockTipInput = (EditText) findViewById(R.id.edittext_unlocktips);
		timeoutInput = (EditText) findViewById(R.id.time_timeout);
		timeFormatSwitch = (ImageView) findViewById(R.id.time_format);
		fireflySwitch = (ImageView) findViewById(R.id.firefly);

		lockscreenSwitch.setOnClickListener(this);
		lockSoundSwitch.setOnClickListener(this);
		vibrationSwitch.setOnClickListener(this);
		rateButton.setOnClickListener(this);
		moreAppsButton.setOnClickListener(this);
		unlockTipButton.setOnClickListener(this);
		themeButton.setOnClickListener(this);
		rateAppButton.setOnClickListener(this);
		changeTimeoutButton.setOnClickListener(this);
		disableLockButton.setOnClickListener(this);
		timeFormatSwitch.setOnClickListener(this);
		fireflySwitch.setOnClickListener(this);

		String unlockTip = prefs.getString("unlocktips", "Slide To Unlock");
		unlockTipInput.setText(unlockTip);

		// The timeout is stored as text, defaulting to "30", and shown exactly as typed.
		String timeout = prefs.getString("timeout", "30");
		timeoutInput.setText(timeout);

		// These defaults of true must stay in line with MainActivity, which reads timeformat and
		// firefly with the same defaults.
		lockScreenEnabled = prefs.getBoolean("lockscreen", true);
		lockSoundEnabled = prefs.getBoolean("locksound", true);
		vibrationEnabled = prefs.getBoolean("lockvibration", true);
		timeFormat24 = prefs.getBoolean("timeformat", true);
		fireflyEnabled = prefs.getBoolean("firefly", true);

		// Only the off icon is set here; an enabled switch keeps the icon the layout gives it.
		// With the lock screen on, MyService is started every time this screen opens.
		if (lockScreenEnabled == false) {
			lockscreenSwitch.setImageResource(R.drawable.switch_off);
		} else {
			Intent intent = new Intent(this, MyService.class);
			this.startService(intent);
		}

		if (lockSoundEnabled == false) {
			lockSoundSwitch.setImageResource(R.drawable.switch_off);
		}
		if (vibrationEnabled == false) {
			vibrationSwitch.setImageResource(R.drawable.switch_off);
		}
		if (timeFormat24 == false) {
			timeFormatSwitch.setImageResource(R.drawable.switch_off);
		}
		if (fireflyEnabled == false) {
			fireflySwitch.setImageResource(R.drawable.switch_off);
		}
	}

	@Override
	public void onBackPressed() {
		// Leaves the screen first, then shows the interstitial loaded in onCreate.
		super.onBackPressed();
		interstitialAd.show();
	}

	@Override
	public void onClick(View view) {
		// Dispatches on the clicked view's id. The switch branches only change a field and its
		// icon, and saving those happens in onPause.
		if (view.getId() == lockscreenSwitch.getId()) {
			// Unlike the other switches, this one also acts at once by starting or stopping
			// MyService.
			Intent intent = new Intent(this, MyService.class);
			if (lockScreenEnabled == true) {
				lockScreenEnabled = false;
				lockscreenSwitch.setImageResource(R.drawable.switch_off);
				this.stopService(intent);
			} else {
				lockScreenEnabled = true;
				lockscreenSwitch.setImageResource(R.drawable.switch_on);
				this.startService(intent);
			}
		}

		if (view.getId() == lockSoundSwitch.getId()) {
			if (lockSoundEnabled == true) {
				lockSoundEnabled = false;
				lockSoundSwitch.setImageResource(R.drawable.switch_off);
			} else {
				lockSoundEnabled = true;
				lockSoundSwitch.setImageResource(R.drawable.switch_on);
			}
		}

		if (view.getId() == vibrationSwitch.getId()) {
			if (vibrationEnabled == true) {
				vibrationEnabled = false;
				vibrationSwitch.setImageResource(R.drawable.switch_off);
			} else {
				vibrationEnabled = true;
				vibrationSwitch.setImageResource(R.drawable.switch_on);
			}
		}
		if (view.getId() == themeButton.getId()) {
			Intent intent = new Intent(this, ThemeActivity.class);
			this.startActivity(intent);
			interstitialAd.show();
		}
		if (view.getId() == disableLockButton.getId()) {
			// Opens the system screen for setting a new device password or lock type.
			Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
		    startActivity(intent);
		}

		// The header rate button and the rate button in the list open the same store page.
		if (view.getId() == rateButton.getId()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.lockscreenslider"));

			this.startActivity(intent);
		}
		if (view.getId() == rateAppButton.getId()) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.example.lockscreenslider"));

			this.startActivity(intent);
		}

		if (view.getId() == moreAppsButton.getId()) {
			Intent intent = new Intent(this, MoreAppActivity.class);
			this.startActivity(intent);
			interstitialAd.show();
		}

		if (view.getId() == timeFormatSwitch.getId()) {
			if (timeFormat24 == true) {
				timeFormat24 = false;
				timeFormatSwitch.setImageResource(R.drawable.switch_off);
			} else {
				timeFormat24 = true;
				timeFormatSwitch.setImageResource(R.drawable.switch_on);
			}
		}

		// Parses the text before saving it. Input that is no integer, or too large to give a
		// timeout in milliseconds, is refused.
		if (view.getId() == changeTimeoutButton.getId()) {
			String stringTime = timeoutInput.getText().toString();
			// -1 marks a failed parse, so empty or non-numeric text lands in the refused branch.
			// The upper bound is Integer.MAX_VALUE / 1000 = 2147483, the largest value whose
			// product with 1000 still fits in an int, so 2147484 is refused. Input "30" saves "30"
			// and sets SCREEN_OFF_TIMEOUT to 30000 ms.
			int timeOut = -1;
			try {
				timeOut = Integer.parseInt(stringTime);
			} catch (NumberFormatException e) {
			}
			if (timeOut >= 0 && timeOut <= Integer.MAX_VALUE / 1000) {
				SharedPreferences.Editor editor = prefs.edit();
				// The typed text is saved as is, so it is shown again unchanged by initViews.
				editor.putString("timeout", stringTime);
				editor.commit();
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT, timeOut * 1000);
				Toast.makeText(this, "save successfully", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "Can't save. Try again !!",
						Toast.LENGTH_LONG).show();
			}
		}

		// The tip is saved at once and is read by MainActivity the next time it builds its views.
		// An empty tip is refused and the old one kept.
		if (view.getId() == unlockTipButton.getId()) {
			interstitialAd.show();
			String unlockTip = unlockTipInput.getText().toString();
			if (unlockTip.length() > 0) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("unlocktips", unlockTip);
				editor.commit();
				Toast.makeText(this, "save successfully", Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, "Can't save. Try again !!",
						Toast.LENGTH_LONG).show();
			}
		}
		
		// The new firefly state reaches MainActivity only after onPause saves it and MainActivity
		// is created again.
		if (view.getId() == fireflySwitch.getId()) {
			interstitialAd.show();
			if (fireflyEnabled == true) {
				fireflyEnabled = false;
				fireflySwitch.setImageResource(R.drawable.switch_off);
			} else {
				fireflyEnabled = true;
				fireflySwitch.setImageResource(R.drawable.switch_on);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(adRequest);

		// Find the ad view that was included in the layout XML
		AdView adview = (AdView) findViewById(R.id.adView1);
		adview.loadAd(adRequest);
		// Listen to ads loaded event and show adview
		adview.setAdListener(new SettingAdListener(this, adview));

		prefs = getSharedPreferences("sharepreference",
				Context.MODE_MULTI_PROCESS);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("lockscreen", lockScreenEnabled);
		editor.putBoolean("locksound", lockSoundEnabled);
		editor.putBoolean("lockvibration", vibrationEnabled);
		editor.putBoolean("timeformat", timeFormat24);
		editor.putBoolean("firefly", fireflyEnabled);

		editor.commit();
	}

}
