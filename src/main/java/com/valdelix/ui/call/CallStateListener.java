/*
 * Reacts to phone state changes while a CallWaitingActivity waits. A ring within ringTimeoutMillis
 * of callStartTime is answered. The first ring also stamps connectedTime and sets connected, and a
 * later idle state with connected set clears it and finishes the activity. Other states are
 * ignored.
 */
package com.valdelix.ui.call;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

	final class CallStateListener extends PhoneStateListener {

		private CallWaitingActivity activity;

		CallStateListener(CallWaitingActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			long timeUsed = System.currentTimeMillis() - activity.callStartTime;

			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				String RingCall = "  手机铃声响了，来电号码:" + incomingNumber;
				if (timeUsed < CallWaitingActivity.ringTimeoutMillis) {
					activity.answerIncomingCall();
				}
				if (activity.connectedTime <= 0) {
					activity.connectedTime = System.currentTimeMillis();
					activity.connected = true;
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				if (activity.connected){
					activity.connected = false;
					activity.finish();
				}
				break;
			}
		}
	}
