/*
 * Exit button for the waiting screen's MessageDialog. It closes the dialog first, then finishes
 * the activity.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingExitListener implements View.OnClickListener {

	CallWaitingExitListener(CallWaitingActivity activity,
			MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}

	private CallWaitingActivity activity;
	private MessageDialog dialog;

}
