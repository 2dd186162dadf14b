/*
 * Counts down once per chronometer tick and shows the remaining count in the status view. When the
 * count runs out, it retries the call.
 */
package com.valdelix.ui.call;

import android.text.Html;
import android.widget.Chronometer;

final class CallWaitingCountdownListener implements Chronometer.OnChronometerTickListener {
	
	private CallWaitingActivity activity;
	private boolean waitingStarted;
	private int secondsLeft;

	CallWaitingCountdownListener(CallWaitingActivity owner) {
		activity = owner;
		// With a timeout of 30, the labels run from 31 down to 1, and the next tick times out.
		this.secondsLeft = CallWaitingActivity.ringTimeoutSeconds + 1;
		waitingStarted = false;
	}

	public final void onChronometerTick(Chronometer chronometer) {
		int nextIntervalSeconds = 0;
		if (secondsLeft <= 0) {
			activity.onRingTimeout();
			nextIntervalSeconds = CallWaitingActivity.ringTimeoutSeconds;
			secondsLeft = nextIntervalSeconds;
			activity.retryCall();

		} else {
			if (activity.answered == true) {
				// Only the first answered tick resets the count to 60, because waitingStarted is
				// never cleared.
				if(!waitingStarted){
					waitingStarted = true;
					secondsLeft = 60;
				}
				activity.statusView.setText(Html.fromHtml("请注意接听来电("
						+ secondsLeft + ")"));
			}
			else {
				activity.statusView.setText(Html.fromHtml("正在拨号，请稍候("
						+ secondsLeft + ")"));
			}
			secondsLeft--;
		}
	}

}
