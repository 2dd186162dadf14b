package com.valdelix.mzzq.ui;

import android.view.View;

/**
 * Only dismisses the dialog and leaves the activity open, unlike DismissFinishClickListener.
 */
final class DismissClickListener implements View.OnClickListener {
	private VerifyActivity activity;
	private MessageDialog dialog;

	DismissClickListener(VerifyActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
