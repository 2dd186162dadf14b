/*
 * Redial button for the waiting screen's MessageDialog. It closes the dialog, then starts the call
 * again through the activity's startCall.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingRedialListener implements View.OnClickListener {

	CallWaitingRedialListener(CallWaitingActivity activity,
			MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		activity.startCall();
	}

	private CallWaitingActivity activity;
	private MessageDialog dialog;

}
