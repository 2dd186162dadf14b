/*
 * Confirm handler for MoreActivity's dialog: it dismisses the dialog, then posts message 1, which
 * MoreHandler turns into logout.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

final class MoreDialogClickListener implements View.OnClickListener {
	private MoreActivity activity;

	MoreDialogClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.handler.sendEmptyMessage(1);

	}

}
