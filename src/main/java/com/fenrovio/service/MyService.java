package com.fenrovio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a LockScreenReceiver registered for ACTION_SCREEN_OFF while it runs; that broadcast
 * reaches only receivers registered at runtime.
 */
public class MyService extends Service {
	/**
	 * Kept in a field so unregisterReceiver gets the very object that was registered; another
	 * instance would throw.
	 */
	BroadcastReceiver lockScreenReceiver = new LockScreenReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		// Null refuses binding, so the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(lockScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(lockScreenReceiver);
		super.onDestroy();
	}
}
