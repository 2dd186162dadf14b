/*
 * Submits one feedback request off the main thread behind a non-cancelable spinner, and on success
 * thanks the user and clears the input. The caller passes the HttpResult to post as the first
 * execute argument, which doInBackground casts.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.util.CancelableProgressDialog;
import com.valdelix.mzzq.util.UiTools;

import org.json.JSONObject;

final class SuggestionSubmitTask extends AsyncTask<Object, Object, Object> {
	private SuggestionActivity activity;
	private CancelableProgressDialog progressDialog;

	SuggestionSubmitTask(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new CancelableProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在提交中...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... values) {
		Object object = null;
		// posts the phone and the text to the server (userCenter 100075)
		BaseHttpHandler requester = RequesterFactory.createDefault(activity);
		try {
			HttpResult result = requester.post((HttpResult) values[0], UrlConstants.userCenter100075Url);
			// The default of -1 makes a reply without ret count as failure. Only ret 0 yields a
			// JSONObject; everything else, exceptions included, yields null.
			if (result != null && result.getJson() != null && result.getJson().optInt("ret", -1) == 0) {
				object = result.getJson();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// A null result shows nothing and keeps the typed text, so the user can send it again.
		if (result instanceof JSONObject) {
			UiTools.showToast(activity, "谢谢您的反馈");
			activity.feedbackInput.setText("");
		}
	}
}
