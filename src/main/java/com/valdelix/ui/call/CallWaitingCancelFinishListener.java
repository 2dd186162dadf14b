/*
 * Cancel listener for a dialog in CallWaitingActivity: cancelling dismisses the dialog and then
 * finishes the activity, so the screen closes along with it.
 */
package com.valdelix.ui.call;

import android.content.DialogInterface;

final class CallWaitingCancelFinishListener implements DialogInterface.OnCancelListener {

	private CallWaitingActivity activity;

	CallWaitingCancelFinishListener(CallWaitingActivity callWaitingActivity) {
		this.activity = callWaitingActivity;
	}

	public final void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.finish();
	}
}
