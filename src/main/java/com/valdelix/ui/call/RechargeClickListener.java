/*
 * Handles the recharge button of the dialog that CallWaitingHandler shows for code 8: it dismisses
 * the dialog, then opens PrepaidNavigationActivity through launchActivityAndFinish with no extras
 * and the flag true.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.app.ui.recharge.PrepaidNavigationActivity;
import com.valdelix.mzzq.util.UiTools;

final class RechargeClickListener implements View.OnClickListener {
	private CallWaitingHandler handler;
	private MessageDialog dialog;

	RechargeClickListener(CallWaitingHandler handler, MessageDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		UiTools.launchActivityAndFinish(handler.activity,
				PrepaidNavigationActivity.class, null, true);
	}
}
