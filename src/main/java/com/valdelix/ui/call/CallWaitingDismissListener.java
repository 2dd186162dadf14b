/*
 * Button for the waiting screen's MessageDialog that dismisses the dialog, then finishes the
 * activity to leave the call-waiting screen.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallWaitingDismissListener implements View.OnClickListener {

	CallWaitingDismissListener(CallWaitingActivity activity,
			MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}

	private CallWaitingActivity activity;
	private MessageDialog dialog;

}
