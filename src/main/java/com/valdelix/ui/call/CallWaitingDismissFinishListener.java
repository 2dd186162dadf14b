/*
 * Click listener for a MessageDialog in CallWaitingActivity. It dismisses the dialog first and
 * then finishes the activity, so the dialog closes before its host screen goes away.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingDismissFinishListener implements View.OnClickListener {
	CallWaitingDismissFinishListener(CallWaitingActivity callWaitingActivity,
			MessageDialog messageDialog) {
		this.activity = callWaitingActivity;
		this.dialog = messageDialog;
	}

	private MessageDialog dialog;
	private CallWaitingActivity activity;

	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
