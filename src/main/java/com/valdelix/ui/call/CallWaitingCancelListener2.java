/*
 * Handles cancellation of the waiting screen's MessageDialog by dismissing the stored dialog and
 * finishing the activity.
 */
package com.valdelix.ui.call;

import android.content.DialogInterface;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingCancelListener2 implements
		android.content.DialogInterface.OnCancelListener {

	CallWaitingCancelListener2(CallWaitingActivity activity,
			MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onCancel(DialogInterface dialog) {
		// The parameter shadows the field, so this.dialog refers to the stored MessageDialog.
		this.dialog.dismiss();
		activity.finish();
	}

	private CallWaitingActivity activity;
	private MessageDialog dialog;

}
