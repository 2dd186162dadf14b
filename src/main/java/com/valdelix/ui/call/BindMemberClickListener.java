/*
 * Handles the bind button of the dialog that CallWaitingHandler shows for code 2: it dismisses the
 * dialog, then opens UpdateMemberActivity through launchActivityAndFinish with UPD_TYPE_NAME set
 * to 0 and the flag true.
 */
package com.valdelix.ui.call;

import android.os.Bundle;
import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.ui.setting.UpdateMemberActivity;
import com.valdelix.mzzq.util.UiTools;

final class BindMemberClickListener implements View.OnClickListener {
	private CallWaitingHandler handler;
	private MessageDialog dialog;

	BindMemberClickListener(CallWaitingHandler handler, MessageDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		Bundle bundle = new Bundle();
		bundle.putInt("UPD_TYPE_NAME", 0);
		UiTools.launchActivityAndFinish(handler.activity,
				UpdateMemberActivity.class, bundle, true);
	}
}
