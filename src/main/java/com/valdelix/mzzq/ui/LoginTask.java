/*
 * Runs a login request in the background and applies the result on the UI thread. onPreExecute
 * shows a non-cancelable loading dialog, doInBackground posts the first HttpResult to the
 * user-center URL, and onPostExecute dismisses the dialog and acts on the reply. A JSON reply with
 * ret 0 saves the user fields from its data object, then opens MainActivity and finishes the login
 * screen. A non-zero ret shows the server's msg in an alert, a plain string becomes a toast, and a
 * null result from a failed request gets a fixed toast.
 */
package com.valdelix.mzzq.ui;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.util.UiTools;

final class LoginTask extends AsyncTask<HttpResult, Integer, Object> {
	private LoginActivity activity;
	private LoadingDialog2 loadingDialog;

	LoginTask(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(HttpResult... objs) {
		return sendRequest(objs);
	}

	/**
	 * Returns the parsed JSON on status 200 and the error message on any other status. It returns
	 * null when the response is null or any listed exception is caught. Only params[0] is sent, so
	 * at least one argument is required.
	 */
	private Object sendRequest(HttpResult... params) {
		BaseHttpHandler httpHandler = RequesterFactory.createWithTimeouts(
				activity, 15000,
				15000);
		Object obj = null;
		try {
			HttpResult response = httpHandler.post(params[0],
					UrlConstants.userCenter10002Url);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					obj = response.getJson();
				} else {
					obj = response.getErrorMessage();
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (NetworkException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (JSONException e) {

			e.printStackTrace();
		} catch (NoNetworkException e) {

			e.printStackTrace();
		}

		return obj;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (result instanceof JSONObject) {
			JSONObject json = (JSONObject) result;
			// optInt yields 0 when ret is absent, so a reply without ret takes the success branch.
			int code = json.optInt("ret");
			if (code == 0) {
				JSONObject data = json.optJSONObject("data");
				// A success reply without a data object saves nothing and stays on the login
				// screen, with the dialog already dismissed.
				if (data != null) {
					String userId = data.optString("memberId");
					String phoneNo = data.optString("memberCd");
					String openCloseStatus = "";
					if (data.has("password")) {
						openCloseStatus = data.optString("password");
					}
					String openTime = "";
					if (data.has("nickName")) {
						openTime = data.optString("nickName");
					}
					String closeTime = "";
					if (data.has("phone")) {
						closeTime = data.optString("phone");
					}
					String address = "";
					if (data.has("vosName")) {
						address = data.optString("vosName");
					}
					String isRestShow = "";
					if (data.has("vosPwd")) {
						isRestShow = data.optString("vosPwd");
					}
					// Arguments follow saveUser's parameter order: password, nickName, phone,
					// vosName and vosPwd fill the slots after memberId and memberCd. Any absent
					// key passes an empty string.
					UserManager.saveUser(activity, userId,
							phoneNo, openCloseStatus, openTime, closeTime,
							address, isRestShow);
					UiTools.launchActivityAndFinish(activity,
							MainActivity.class, null, true);
				}
			} else {
				String error = json.optString("msg");
				UiTools.showAlert(activity, error);
			}
		} else if (result instanceof String) {
			UiTools.showToast(activity, result.toString());
		} else {
			UiTools.showToast(activity, "");
		}
	}

	@Override
	protected void onPreExecute() {
		loadingDialog = new LoadingDialog2(activity);
		loadingDialog.setMessage("");
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

}
