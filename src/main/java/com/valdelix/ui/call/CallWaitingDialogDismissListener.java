/*
 * Click listener that only dismisses the given MessageDialog. The stored CallWaitingActivity is
 * not touched, so that screen stays open after the click.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingDialogDismissListener implements View.OnClickListener {
	private MessageDialog dialog;
	private CallWaitingActivity activity;

	CallWaitingDialogDismissListener(CallWaitingActivity callWaitingActivity,
			MessageDialog messageDialog) {
		this.activity = callWaitingActivity;
		this.dialog = messageDialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
