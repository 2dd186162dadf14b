/*
 * Click handler that only dismisses the given MessageDialog; it keeps the UpdateMemberActivity,
 * but the screen stays open.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class DialogDismissClickListener implements View.OnClickListener {
	private UpdateMemberActivity activity;
	private MessageDialog dialog;

	DialogDismissClickListener(UpdateMemberActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
