package com.valdelix.mzzq.ui;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
	private VerifyActivity activity;

	CountdownTask(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// The tick is posted before the decrement, so the handler sees the value from before
			// this tick.
			this.activity.handler.sendEmptyMessage(10);
			// Cancels once the count falls below zero. The handler has already switched the label
			// at zero.
			if (this.activity.secondsLeft < 0)
				this.activity.countdownTimer.cancel();
			this.activity.secondsLeft--;
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
