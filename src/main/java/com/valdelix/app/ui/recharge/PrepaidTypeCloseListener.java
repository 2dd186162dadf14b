/*
 * Click handler that dismisses the given CallDialog and then finishes the PrepaidTypeActivity, so
 * closing the dialog also leaves the payment type screen.
 */
package com.valdelix.app.ui.recharge;

import android.view.View;

import com.valdelix.mzzq.ui.CallDialog;

final class PrepaidTypeCloseListener implements View.OnClickListener {
	private PrepaidTypeActivity activity;
	private CallDialog dialog;

	PrepaidTypeCloseListener(PrepaidTypeActivity activity, CallDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();

	}
}
