package com.valdelix.app.net.background;

import android.os.Handler;
import android.os.Message;

/**
 * Counts RegisterRewardTask's seconds down to 0 and shows them in its wait dialog.
 */
final class CountdownHandler extends Handler {
	private RegisterRewardTask task;

	CountdownHandler(RegisterRewardTask task) {
		this.task = task;
	}

	@Override
	public final void handleMessage(Message message) {
		if (task.remainingSeconds > 0) {
			task.remainingSeconds--;
		}
		if (task.progressDialog != null) {
			task.progressDialog.showStatus(String.valueOf(task.remainingSeconds));
		}
	}
}
