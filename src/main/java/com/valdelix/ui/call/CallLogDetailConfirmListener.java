/*
 * Confirm button for a MessageDialog on the detail screen. It closes the dialog first, then runs
 * the activity's confirmAction.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallLogDetailConfirmListener implements View.OnClickListener {

	CallLogDetailConfirmListener(CallLogDetailActivity activity2,
			MessageDialog dialog2) {
		this.activity = activity2;
		dialog = dialog2;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		activity.confirmAction();
	}

	private CallLogDetailActivity activity;
	private MessageDialog dialog;

}
