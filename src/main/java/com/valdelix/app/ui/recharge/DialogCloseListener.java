/*
 * Click handler that dismisses the given CallDialog and then finishes the PrepaidActivity, so
 * closing the dialog also leaves the prepaid screen.
 */
package com.valdelix.app.ui.recharge;

import android.view.View;

import com.valdelix.mzzq.ui.CallDialog;

final class DialogCloseListener implements View.OnClickListener {
	private PrepaidActivity activity;
	private CallDialog dialog;

	DialogCloseListener(PrepaidActivity activity, CallDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();

	}
}
