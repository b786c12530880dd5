/*
 * Turns a SeekBar into a slide-to-unlock control. A touch down broadcasts a move action and may
 * vibrate, and dragging only starts if the touch lands on the thumb. A release past progress 85
 * may play a sound and then calls the registered SlideListener. Any other release broadcasts an up
 * action and snaps back to 0. Sound and vibration settings are read from shared preferences once,
 * at construction.
 */
package com.fenrovio.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.fenrovio.lockscreenslider.R;

public class SlideButton extends SeekBar {
	private SlideListener				listener;
	private Drawable					thumb;
	MediaPlayer unlockSound = null;
	/**
	 * This runs during field initialisation, before the constructor body reads the sound and
	 * vibration flags.
	 */
	SharedPreferences					prefs = this.getContext().getSharedPreferences("sharepreference", Context.MODE_MULTI_PROCESS);
	private boolean   vibrationEnabled;
     private boolean soundEnabled;
    
	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		soundEnabled = prefs.getBoolean("locksound", true);
		vibrationEnabled = prefs.getBoolean("lockvibration", true);
		unlockSound = MediaPlayer.create(this.getContext(), R.raw.unlock);
	}

	private void notifyUnlocked() {
		// setSlideButtonListener must have been called before an unlocking release reaches this
		// call.
		listener.onSlideUnlocked();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent i = new Intent();
			i.setAction("com.fenrovio.slidetounlock.ACTION_MOVE");
			this.getContext().sendBroadcast(i);

			// The broadcast and the vibration happen even when the touch then misses the thumb.
			if(vibrationEnabled) {
				Vibrator vib = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
				vib.vibrate(100);
			}
			// only start dragging when the touch lands on the thumb
			if (!thumb.getBounds().contains((int) event.getX(), (int) event.getY())) {
				// Returning false on ACTION_DOWN tells Android this view does not want the rest of
				// the gesture.
				return false;
			}
			super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// released far enough to the end: unlock, otherwise snap back
			if (this.getProgress() > 85) {
				if(soundEnabled)
					unlockSound.start();
				notifyUnlocked();
			} else {
				Intent i = new Intent();
				i.setAction("com.fenrovio.slidetounlock.ACTION_UP");
				this.getContext().sendBroadcast(i);
				this.setProgress(0);
			}
		} else {
			super.onTouchEvent(event);
		}
		return true;
	}

	public void setSlideButtonListener(SlideListener listener) {
		this.listener = listener;
	}

	@Override
	public void setThumb(Drawable d) {
		super.setThumb(d);
		// The drawable is kept for the bounds test in onTouchEvent, so a thumb must be set before
		// the first touch.
		this.thumb = d;
	}

}
