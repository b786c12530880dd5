/*
 * Shows the lock-screen face: background image, carrier name, battery state, clock and date, a
 * shimmering unlock prompt and an optional particle effect. onCreate registers three receivers
 * that write back into this activity's views, loads the shared preferences and then builds the
 * views. A completed slide or an unlock broadcast calls slideBarAway, whose animation listener
 * finishes the activity. Receivers registered in onCreate are removed in onDestroy, so the two
 * lists must stay in step.
 */
package com.fenrovio.slidetounlock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmenex.shimmer.ShimmerController;
import com.jalmenex.shimmer.ShimmerTextView;
import com.fenrovio.lockscreenslider.R;
import com.fenrovio.view.SlideButton;
import com.particle.system.ParticleSystem;
import com.particle.system.modifiers.AlphaModifier;
import com.particle.system.modifiers.ScaleModifier;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity {
	TextView networkText, timeText, amPmText, batteryText,
			dayText;
	Typeface mainFont, subFont;
	ImageView backgroundView, batteryView;
	ShimmerTextView slideText, unlockTipText;
	ShimmerController shimmer;

	/**
	 * Each receiver keeps this activity and writes into its view fields; all three are registered
	 * in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
	BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
	BroadcastReceiver actionReceiver = new ActionReceiver(this);

	LinearLayout slideBarGroup;
	ImageView backgroundImage;

	SharedPreferences prefs;
	/**
	 * Both flags are read once in onCreate from the preferences that SettingActivity writes in its
	 * onPause, so a change there takes effect the next time this activity is created.
	 */
	boolean use24HourFormat;
	boolean fireflyEnabled;

	/**
	 * Slides the bar group downward by its own height over 200 ms. fillAfter keeps it at the end
	 * position until AnimationEndListener finishes the activity. This is reached from
	 * SlideCompleteListener and from the unlock broadcast.
	 */
	public void slideBarAway() {
		TranslateAnimation an = new TranslateAnimation(slideBarGroup.getLeft(),
				slideBarGroup.getLeft(), 0, slideBarGroup.getHeight());
		an.setAnimationListener(new AnimationEndListener(this));
		an.setFillAfter(true);
		an.setDuration(200);

		slideBarGroup.startAnimation(an);
	}

	/**
	 * Needs prefs to be set first, as onCreate does, because it reads the background and unlock
	 * tip from them. It ends by filling the clock once so the time shows before the first tick.
	 */
	public void initViews() {
		backgroundImage = (ImageView) findViewById(R.id.img_background);
		unlockTipText = (ShimmerTextView) findViewById(R.id.txt_slidetounlock);
		slideBarGroup = (LinearLayout) findViewById(R.id.slide_bar_group);
		// set bg
		int optbackground = prefs.getInt("background", R.drawable.bg4);
		Log.d("int image", optbackground + " ");
		try {
			Bitmap bmpbg = ((BitmapDrawable) getResources().getDrawable(
					optbackground)).getBitmap();
			backgroundImage.setImageBitmap(bmpbg);
		} catch (OutOfMemoryError  error) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("background", R.drawable.bg4);
			editor.commit();
			backgroundImage.setImageResource(R.drawable.bg4);
			Toast.makeText(this, "Out of Memory Error",
					Toast.LENGTH_LONG).show();
		}
		String unlockTip = prefs.getString("unlocktips", "Slide To Unlock");
		unlockTipText.setText(unlockTip);

		// mainFont is used for the clock only; subFont is used for the carrier, battery, prompt
		// and day text.
		mainFont = Typeface
				.createFromAsset(this.getAssets(), "iosmain.otf");

		subFont = Typeface.createFromAsset(this.getAssets(),
				"iossubmain.otf");

		// backgroundView and backgroundImage look up the same view id, as do slideText and
		// unlockTipText, so each pair refers to one view.
		backgroundView = (ImageView) findViewById(R.id.img_background);
		batteryView = (ImageView) findViewById(R.id.img_battery);
		networkText = (TextView) findViewById(R.id.txt_mobilenetwork);
		batteryText = (TextView) findViewById(R.id.txt_battery);

		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		networkText.setText(telephonyManager.getNetworkOperatorName()
				.toString());
		networkText.setTypeface(subFont);
		batteryText.setTypeface(subFont);

		this.slideText = (ShimmerTextView) findViewById(R.id.txt_slidetounlock);

		slideText.setTypeface(subFont);

		timeText = (TextView) findViewById(R.id.txt_time);
		dayText = (TextView) findViewById(R.id.txt_day);
		amPmText = (TextView) findViewById(R.id.txtAmPM);
		
		// Shimmer only starts on API 11 and above; on older devices the shimmer field stays null
		// and the prompt is plain text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			shimmer = new ShimmerController();
			shimmer.startShimmer(slideText);
		}
		
		timeText.setTypeface(mainFont);
		dayText.setTypeface(subFont);

		updateTimeDisplay();
	}

	/**
	 * Fills the clock, AM/PM marker and date line from the current time; the branch on
	 * use24HourFormat sets the final clock text. For example, at 14:05 on Tuesday, March 5 in an
	 * English locale, 24-hour mode gives "14:05" with an empty marker, 12-hour mode gives "2:05"
	 * and "PM", and the date line reads "Tuesday, March 5".
	 */
	public void updateTimeDisplay() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR);
		int min = c.get(Calendar.MINUTE);
		int ampm = c.get(Calendar.AM_PM);
		int day = c.get(Calendar.DAY_OF_MONTH);

		String date = String.valueOf(day);
		String hourString = String.valueOf(hour);
		String minuteString = String.valueOf(min);
		if (minuteString.length() < 2) {
			minuteString = "0" + minuteString;
		}
		if (hourString.length() < 2) {
			hourString = "0" + hourString;
		}
		
		Date aDate = new Date();
		SimpleDateFormat spf = new SimpleDateFormat("h:mm");
		String newDateString;
		newDateString = spf.format(aDate);
		SimpleDateFormat spfAM = new SimpleDateFormat("a");
		String newAMString = spfAM.format(aDate);
		amPmText.setText(String.valueOf(newAMString));
		timeText.setText(newDateString);
		
		if (use24HourFormat == false) {
			Date aDate0 = new Date();
			SimpleDateFormat spf0 = new SimpleDateFormat("h:mm");
			String newDateString0;
			newDateString0 = spf0.format(aDate0);
			SimpleDateFormat spfAM0 = new SimpleDateFormat("a");
			String newAMString0 = spfAM0.format(aDate0);
			amPmText.setText(String.valueOf(newAMString0));
			timeText.setText(newDateString0);
		} else {
			Date aDate0 = new Date();
			SimpleDateFormat spf0 = new SimpleDateFormat("H:mm");
			String newDateString0;
			newDateString0 = spf0.format(aDate0);
			amPmText.setText("");
			timeText.setText(newDateString0);
		}

		// Four or more M letters give the full month name.
		String strMonthName = new SimpleDateFormat("MMMMMMMMM").format(c.getTime());

		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
		Date d = new Date();
		String dayOfTheWeek = sdf.format(d);
		dayText.setText(dayOfTheWeek + ", " + strMonthName + " " + date);
	}

	@Override
	public void onBackPressed() {
		// Back is swallowed only when the activity was started with home true and theme not true.
		// For example, home=true with theme=false does nothing, while home=true with theme=true,
		// or no extras, goes back normally.
		if (getIntent().getBooleanExtra("home", false) == false
				|| getIntent().getBooleanExtra("theme", false) == true)
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Completing the slide gesture calls slideBarAway through SlideCompleteListener.
		SlideButton slideButton = (SlideButton) findViewById(R.id.slidebutton);
		slideButton.setSlideButtonListener(new SlideCompleteListener(this));

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current state
		// at once and the battery view is filled without waiting for a change.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// The system sends ACTION_TIME_TICK once a minute, and only to receivers registered in
		// code like this one.
		registerReceiver(timeTickReceiver, new IntentFilter(
				Intent.ACTION_TIME_TICK));

		IntentFilter actionFilter = new IntentFilter();
		actionFilter.addAction("com.fenrovio.slidetounlock.ACTION_UNLOCK");
		actionFilter.addAction("com.fenrovio.slidetounlock.ACTION_MOVE");
		actionFilter.addAction("com.fenrovio.slidetounlock.ACTION_UP");

		// From API 33 the receiver is registered as not exported, so only this app's own
		// broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(actionReceiver, actionFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(actionReceiver, actionFilter);
		}

		// This is the same preference file SettingActivity and ThemeActivity open; it must be
		// loaded before initViews, which reads it.
		prefs = getSharedPreferences("sharepreference",
				Context.MODE_MULTI_PROCESS);
		// Defaults of true match the ones SettingActivity uses, so both screens agree before
		// anything has been saved.
		use24HourFormat = prefs.getBoolean("timeformat", true);
		fireflyEnabled = prefs.getBoolean("firefly", true);
		initViews();
		// The particle effect starts only when the firefly setting is on, and it is anchored to
		// the emiter_bottom view.
		if (fireflyEnabled) {
			// particle effect emitted from the bottom of the screen
			new ParticleSystem(this, 100, R.drawable.confeti2, 10000L)
					.setSpeedModuleAndAngleRange(0f, 0.5f, 5, 0).setRotationSpeed(244f)
					.setAcceleration(5e-05f, 90).setFadeOut(2000L)
					.setInitialRotationRange(0, 360).addModifier(new ScaleModifier(0f, 0.7f, 0L, 2000L))
					.addModifier(new AlphaModifier(355, 0, 1000L, 5000L))
					.emit(findViewById(R.id.emiter_bottom), 8);
		}

	}

	@Override
	public void onDestroy() {
		// Each receiver registered in onCreate is removed here; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(batteryReceiver);
		unregisterReceiver(timeTickReceiver);
		unregisterReceiver(actionReceiver);

		super.onDestroy();
	}

}
