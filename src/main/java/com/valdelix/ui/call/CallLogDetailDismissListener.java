/*
 * Button for a MessageDialog on the detail screen that only dismisses the dialog and leaves the
 * activity open.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CallLogDetailDismissListener implements View.OnClickListener {

	CallLogDetailDismissListener(CallLogDetailActivity activity2,
			MessageDialog dialog2) {
		this.activity = activity2;
		dialog = dialog2;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}

	private CallLogDetailActivity activity;
	private MessageDialog dialog;

}
