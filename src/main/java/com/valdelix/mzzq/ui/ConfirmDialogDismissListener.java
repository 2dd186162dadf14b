package com.valdelix.mzzq.ui;

import android.view.View;

/**
 * Close-button handler for ConfirmDialog. It only dismisses the dialog.
 */
final class ConfirmDialogDismissListener implements View.OnClickListener{
	private ConfirmDialog dialog;
	
	ConfirmDialogDismissListener(final ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	};

}
