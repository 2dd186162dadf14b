package com.valdelix.ui.freemake;

import android.view.View;

import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.util.UiTools;

/**
 * Confirm button of the sign-in result dialog: closes it and opens the week's sign-in records.
 */
final class ListFragment implements View.OnClickListener {
	private SignResultHandler handler;
	private CallDialog dialog;

	ListFragment(SignResultHandler handler, CallDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		UiTools.launchActivity(dialog.getContext(), UserSignActivity.class, null);
	}
}
