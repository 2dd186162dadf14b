package com.valdelix.mzzq.ui;

import android.view.View;

/**
 * Close-button handler for MessageDialog. It only dismisses the dialog.
 */
final class AlertDismissClickListener implements View.OnClickListener {
	private MessageDialog dialog;

	AlertDismissClickListener(final MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	};

}
