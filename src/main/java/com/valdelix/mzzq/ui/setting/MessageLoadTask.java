/*
 * Loads every stored message through MessageDao on a background thread into activity.messages,
 * then shows them on the main thread through MessageActivity.showMessages. The returned empty
 * string only marks that loading finished.
 */
package com.valdelix.mzzq.ui.setting;

import android.os.AsyncTask;

import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.data.MessageDao;

/**
 * Title: MessageLoadTask.java
 * 
 */
final class MessageLoadTask extends AsyncTask<Object, Object, Object> {
	private MessageActivity activity;
	private LoadingDialog2 dialog;

	MessageLoadTask(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Object doInBackground(Object... params) {
		MessageDao coupun = new MessageDao(activity);
		activity.messages = coupun.findAll();
		return "";
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		MessageActivity.showMessages(activity, activity.messages);
	}

}
