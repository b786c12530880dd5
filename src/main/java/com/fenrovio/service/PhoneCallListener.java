/*
 * Stops MyService while a call rings or is active and starts it again once the phone is idle,
 * using the context last saved by its receiver.
 */
package com.fenrovio.service;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {

	final LockScreenReceiver receiver;
PhoneCallListener(LockScreenReceiver receiver)
{
	super();
	this.receiver = receiver;
}
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		// Both branches act on this same explicit intent; other states do nothing.
		Intent intent = new Intent(receiver.context, MyService.class);
		switch (state) {
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			receiver.context.stopService(intent);
			break;

		case TelephonyManager.CALL_STATE_IDLE:
			receiver.context.startService(intent);
			break;
		default:
			break;
		}
	}

}
