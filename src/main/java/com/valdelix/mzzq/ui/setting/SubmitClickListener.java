/*
 * Confirm handler that dismisses the MessageDialog and starts an UpdateMemberTask with the
 * prepared request.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.lehu.net.HttpResult;

/**
 * Title: SubmitClickListener.java
 */
final class SubmitClickListener implements View.OnClickListener {
	private UpdateMemberActivity activity;
	private MessageDialog dialog;
	private HttpResult request;

	SubmitClickListener(UpdateMemberActivity activity, MessageDialog dialog, HttpResult request) {
		this.activity = activity;
		this.dialog = dialog;
		this.request = request;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		UpdateMemberTask loadTask = new UpdateMemberTask(activity);
		loadTask.execute(request);
		// Disabled so the request can't be sent twice; UpdateMemberTask.onPostExecute enables it
		// again whatever the outcome.
		activity.submitButton.setEnabled(false);
	}

}
