package com.valdelix.ui.freemake;

import android.view.View;

import com.valdelix.mzzq.ui.CallDialog;

/**
 * Close button of the sign-in result dialog.
 */
final class SignDialogCloseListener implements View.OnClickListener {
	private SignResultHandler handler;
	private CallDialog dialog;

	SignDialogCloseListener(SignResultHandler handler, CallDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
