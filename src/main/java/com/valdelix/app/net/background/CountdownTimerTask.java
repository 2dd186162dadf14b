package com.valdelix.app.net.background;

import java.util.TimerTask;

/**
 * One tick a second of RegisterRewardTask's countdown, handed to the UI thread.
 */
final class CountdownTimerTask extends TimerTask {
	private RegisterRewardTask task;

	CountdownTimerTask(RegisterRewardTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.handler.sendEmptyMessage(0);
	}
}
