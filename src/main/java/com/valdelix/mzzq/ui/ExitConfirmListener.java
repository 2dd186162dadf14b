/*
 * Click listener that dismisses the given MessageDialog and then finishes the MainActivity, so the
 * dialog closes before its activity goes away.
 */
package com.valdelix.mzzq.ui;

import android.view.View;

final class ExitConfirmListener implements View.OnClickListener {

	 private final MainActivity activity;

	 private final MessageDialog dialog;

	ExitConfirmListener(final MainActivity activity, final MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

}
