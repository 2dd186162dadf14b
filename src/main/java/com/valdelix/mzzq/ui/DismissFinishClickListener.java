package com.valdelix.mzzq.ui;

import android.view.View;

final class DismissFinishClickListener implements View.OnClickListener {
	private VerifyActivity activity;
	private MessageDialog dialog;

	DismissFinishClickListener(VerifyActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Dismisses first, then finishes the activity that owns the dialog.
		this.dialog.dismiss();
		this.activity.finish();
	}
}
