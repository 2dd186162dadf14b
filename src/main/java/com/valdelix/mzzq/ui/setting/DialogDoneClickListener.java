/*
 * Closes a CallDialog and then the UpdateMemberActivity. Before finishing, it asks the More frame
 * to refresh the nickname, and skips that when FrameManager.instance is null. UpdateMemberTask
 * sets it as the close listener of its nickname reward dialog.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.CallDialog;

final class DialogDoneClickListener implements View.OnClickListener {
	private UpdateMemberActivity activity;
	private CallDialog dialog;

	DialogDoneClickListener(UpdateMemberActivity activity, CallDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (FrameManager.instance != null) {
			FrameManager.instance.getMoreFrame().refreshRLNickName();
		}
		activity.finish();
	}

}
