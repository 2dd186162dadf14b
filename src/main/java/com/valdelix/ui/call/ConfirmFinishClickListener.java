/*
 * Listener for the acknowledge button of the recharge dialog; like the cancel listener, it
 * dismisses the dialog and then finishes the handler's activity.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class ConfirmFinishClickListener implements View.OnClickListener {
	private CallWaitingHandler handler;
	private MessageDialog dialog;

	ConfirmFinishClickListener(CallWaitingHandler handler, MessageDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
