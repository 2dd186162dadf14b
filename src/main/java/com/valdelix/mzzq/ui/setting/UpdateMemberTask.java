/*
 * Sends a profile change off the main thread and applies it on success. SubmitClickListener starts
 * it with the prepared request after disabling the submit button, and onPostExecute always enables
 * the button again. The activity's updateType picks the change: 0 saves the typed phone number
 * through AccountUtils and closes the screen. 1 saves the typed nickname locally and shows a
 * reward dialog whose close listener finishes the screen. Server errors and a rejected ret are
 * shown to the user instead.
 */
package com.valdelix.mzzq.ui.setting;

import android.os.AsyncTask;

import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.UserDao;
import com.valdelix.mzzq.util.AccountUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class UpdateMemberTask extends AsyncTask<HttpResult, Object, Object> {
	private UpdateMemberActivity activity;
	private LoadingDialog2 dialog;

	UpdateMemberTask(UpdateMemberActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts with 15-second timeouts to userCenter10003Url. A 200 reply yields the parsed JSON, any
	 * other status yields the error message String, and a null reply or a caught exception yields
	 * null.
	 */
	private Object sendRequest(HttpResult... params) {
		Object object = null;
		HttpResult result;
		BaseHttpHandler requester = RequesterFactory.createWithTimeouts(activity, 15 * 1000, 15 * 1000);
		try {
			result = requester.post(params[0], UrlConstants.userCenter10003Url);
			if (result != null) {
				if (result.getStatusCode() == 200) {
					object = result.getJson();
				} else {
					object = result.getErrorMessage();
				}
			}
		} catch (UnknownHostException exception) {
			exception.printStackTrace();
		} catch (ClientProtocolException exception) {
			exception.printStackTrace();
		} catch (NetworkException exception) {
			exception.printStackTrace();
		} catch (IOException exception) {
			exception.printStackTrace();
		} catch (JSONException exception) {
			exception.printStackTrace();
		} catch (NoNetworkException exception) {
			exception.printStackTrace();
		}
		return object;
	}

	@Override
	protected void onPreExecute() {
		dialog = new LoadingDialog2(activity);
		dialog.setMessage("正在提交,请稍候...");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected Object doInBackground(HttpResult... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		activity.submitButton.setEnabled(true);

		if (result instanceof JSONObject) {
			JSONObject objResult = (JSONObject) (result);
			int ret = objResult.optInt("ret");
			// optInt defaults to 0, so a JSON body lacking ret is treated as success.
			if (ret == 0) {
				if (activity.updateType == 0) {
					AccountUtils.updatePhoneNumber(activity, activity.inputField.getText().toString(), AppConfig.memberCode);
					AccountUtils.uploadUserInfo(activity);
					UiTools.showToast(activity, "修改成功");
					activity.finish();
				} else if (activity.updateType == 1) {
					String ninkname = activity.inputField.getText().toString();
					String memberCd = AppConfig.memberCode;
					// store the new nickname in memory and in the local user table
					try {
						AppConfig.nickname = ninkname;
						UserDao dao = new UserDao(activity);
						StringBuffer sql = new StringBuffer();
						sql.append("UPDATE ").append("t_user").append(" SET ");
						sql.append("ninkname").append("=? where ");
						sql.append("member_cd").append("=?");
						// The argument order matches the placeholders: the nickname fills the SET
						// value and the member code fills the where clause.
						Object[] args = { ninkname, memberCd };
						dao.execute(sql.toString(), args);
					} catch (Exception exception) {
						LogUtils2.logException(exception.getClass(), exception);
					}
					// Reached even if the local update failed, since the catch only logs.
					AccountUtils.uploadUserInfo(activity);

					// The screen stays open here. Finishing it is left to the dialog's close
					// listener, DialogDoneClickListener, which also refreshes the nickname in the
					// More frame.
					CallDialog mdialog = new CallDialog(activity);
					mdialog.setCountryCode("20");
					mdialog.setMessage("恭喜你，获得20个淘币 ");
					mdialog.setConfirmButton("好的，多谢", new DialogConfirmListener(activity, mdialog));
					mdialog.setCloseListener(new DialogDoneClickListener(activity, mdialog));
					mdialog.show();
				}
			} else {
				String message = objResult.optString("msg");
				UiTools.showAlert(activity, message);
			}
		} else if (result instanceof String) {
			UiTools.showToast(activity, result.toString());
		} else {
			// A null result, from a timeout, a caught exception or no reply, ends here with a
			// generic retry message.
			UiTools.showToast(activity, "请求失败，服务器没有响应，请稍候重试");
		}
	}
}
