/*
 * Runs one step of the forgotten-password flow: it posts the given HttpResult to
 * userCenter10006Url off the main thread and then updates ForgetPwActivity on it. The background
 * step returns a JSONObject on success, a String to show on failure, or null. onPostExecute
 * chooses its action from that result type together with type.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.util.CancelableProgressDialog;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

import org.json.JSONObject;

final class ForgetPwRequestTask extends AsyncTask<HttpResult, Object, Object> {
	private ForgetPwActivity activity;
	private CancelableProgressDialog progressDialog;
	private int type;
	private String message;

	public ForgetPwRequestTask(ForgetPwActivity activity, int type, String message) {
		this.activity = activity;
		this.type = type;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		// An empty message means no spinner is shown and progressDialog stays null, which the null
		// check in onPostExecute relies on.
		if (!CommonUtils.isEmpty(message)) {
			progressDialog = new CancelableProgressDialog(activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.show();

		}

	}

	@Override
	protected Object doInBackground(HttpResult... params) {
		Object object = null;
		try {
			HttpResult response = RequesterFactory.createDefault(activity).post(params[0],
					UrlConstants.userCenter10006Url);
			if (response == null) {
				return null;
			} else if (response.getStatusCode() != 200) {
				object = response.getErrorMessage();
			} else if (response.getJson().optInt("ret") != 0) {
				// only a reply with ret 0 moves the steps on; otherwise its msg is shown
				object = response.getJson().optString("msg");
			} else {
				// optInt returns 0 when ret is missing, so a 200 reply such as {"msg":"x"} also
				// lands here as success.
				object = response.getJson();
			}
		} catch (Exception e) {
			// After a logged exception the result is normally still null, so onPostExecute shows
			// nothing.
			LogUtils2.logException(getClass(), e);
		}
		return object;

	}

	@Override
	protected void onPostExecute(Object result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if (result instanceof JSONObject) {
			// 1: auth code requested, 2: new password submitted
			if (type == 1) {
				activity.updateAuthcodeButtonStatus();
				// The phone is read before the field is cleared, because the same field is reused
				// for the verification code, whose hint is set next.
				activity.phone = activity.inputField.getText().toString();
				activity.inputField.setText("");
				activity.inputField.setHint("请输入验证码");
				UiTools.showToast(activity, "验证码已发出，请注意查收");

			} else if (type == 2) {
				activity.finish();
				UiTools.showToast(activity, "密码已修改成功");
			}
		} else if (result instanceof String) {
			UiTools.showToast(activity, result.toString());
		}

	}
}
