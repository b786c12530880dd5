/*
 * Reacts to screen-off and boot broadcasts by bringing MainActivity to the front. On screen off it
 * also registers a call-state listener, which reads the context saved here; on boot it first turns
 * off the keyguard. Other actions fall through untouched.
 */
package com.fenrovio.service;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fenrovio.slidetounlock.MainActivity;

public class LockScreenReceiver extends BroadcastReceiver {

	static public boolean enabled = true;
	Context context;
	/**
	 * One call-state listener per receiver; listening again with it replaces its registration.
	 */
	PhoneCallListener phoneCallListener = new PhoneCallListener(this);
	
	public void launchMainActivity()
	{
		Intent i = new Intent(context, MainActivity.class);
		// Needed because a receiver's context is not an Activity, so the activity has to start in
		// a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra("home", true);
		context.startActivity(i);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.d("onreceive", "onreceiver");
		// Saved before any branch so launchMainActivity and the call listener use the context of
		// the latest broadcast.
		this.context = context;
		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
		{
			Log.d("on screen off", "on screen off");
			launchMainActivity();
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			manager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
			
			
		}else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
		{
			KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			manager.newKeyguardLock(context.getPackageName()).disableKeyguard();

			//launch main activity
			launchMainActivity();
		}
	}

	

}
