/*
 * On cancel, dismisses the dialog and finishes CallWaitingActivity, so backing out of the dialog
 * also leaves the screen.
 */
package com.valdelix.ui.call;

import android.content.DialogInterface;

final class CallWaitingCancelListener implements DialogInterface.OnCancelListener {

	private CallWaitingActivity activity;

	CallWaitingCancelListener(CallWaitingActivity callWaitingActivity) {
		this.activity = callWaitingActivity;
	}

	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}
}
