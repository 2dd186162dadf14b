package com.valdelix.mzzq.ui.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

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

		return object;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (result instanceof JSONObject) {
			UiTools.showToast(activity, "谢谢您的反馈");
			activity.feedbackInput.setText("");
		}
	}
}
