/*
 * Retry button that dismisses the dialog before calling startCall, so the dialog is gone when the
 * new call begins.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingRetryListener implements View.OnClickListener {

	CallWaitingRetryListener(CallWaitingActivity activity,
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
