package com.valdelix.mzzq.ui;

import android.view.View;

/**
 * Dismisses the CallDialog on click and does nothing else.
 */
final class DismissClickListener2 implements View.OnClickListener {
	private CallDialog dialog;

	DismissClickListener2(CallDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	};
}
