/*
 * Listener for the cancel button of the bind dialog: it dismisses the dialog first, then finishes
 * the waiting activity that the handler holds.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CancelDialogClickListener implements View.OnClickListener {
	private CallWaitingHandler handler;
	private MessageDialog dialog;

	CancelDialogClickListener(CallWaitingHandler handler, MessageDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
