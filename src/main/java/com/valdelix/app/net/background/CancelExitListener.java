/*
 * Click handler that dismisses the given dialog and then finishes the activity held by the
 * BatchSendTask, so this button closes the whole screen.
 */
package com.valdelix.app.net.background;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CancelExitListener implements View.OnClickListener {
	private BatchSendTask task;
	private MessageDialog dialog;

	CancelExitListener(BatchSendTask task, MessageDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();

		task.activity.finish();
	}
}
