/*
 * Click listener bound to a MainActivity and a MessageDialog; a click only dismisses the dialog
 * and leaves the activity running.
 */
package com.valdelix.mzzq.ui;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	 private final MainActivity activity;
	 private final MessageDialog dialog;

	 DismissDialogListener(final MainActivity activity,
			final MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
