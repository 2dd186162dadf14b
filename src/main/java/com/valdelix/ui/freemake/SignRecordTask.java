/*
 * Fetches the user's recent sign-in records in the background and hands them to UserSignActivity.
 * The request posts mbrCd and day=4 and yields the JSON body on HTTP 200, the server's error
 * message for other statuses, null when there is no response, or the Integer -1 on an exception.
 * onPostExecute stores the server time, appends each signTime to activity.signTimes and calls
 * showSignRecords; a failed or non-JSON result ends in a toast.
 */
package com.valdelix.ui.freemake;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's sign-in records.
 */
final class SignRecordTask extends AsyncTask<Object, Object, Object> {
	private UserSignActivity activity;
	private Context context;

	public SignRecordTask(UserSignActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	private final Object requestSignData() {
		Object result = null;
		BaseHttpHandler httpHandler = RequesterFactory.createWithTimeouts(this.context, 15000, 15000);

		try {
			HttpResult request = new HttpResult();
			List<NameValuePair> items = new ArrayList<NameValuePair>();

			items.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			items.add(new BasicNameValuePair("day", "4"));
			request.setItems(items);

			HttpResult response = httpHandler.post(request, UrlConstants.userCenter100076Url);
			if (response != null) {
				if (response.getStatusCode() == 200) {
					result = response.getJson();
				} else {
					result = response.getErrorMessage();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// -1 is neither JSON nor a String, so onPostExecute shows the generic no-response
			// message for it.
			result = new Integer(-1);
		}
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestSignData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result != null) {
			String msg = null;
			try {
				if (result instanceof JSONObject) {
					int ret = -1;
					JSONObject jsonData = (JSONObject) result;
					ret = jsonData.optInt("ret");
					msg = jsonData.optString("msg");
					// serverTime is set on every JSON reply, success or not, to an empty string
					// when "time" is absent.
					this.activity.serverTime = jsonData.has("time") ? jsonData.optString("time") : "";
					if (ret == 0) {
						JSONArray items = jsonData.getJSONArray("data");
						int size = 0;
						if (items != null) {
							size = items.length();
						}
						if (size != 0) {
							JSONObject itemData;
							// Walks the array from last to first, so records [d1, d2, d3] are
							// appended as d3, d2, d1.
							for (int i = size - 1; i >= 0; i--) {
								itemData = items.getJSONObject(i);
								String signTime = itemData.optString("signTime");
								activity.signTimes.add(signTime);
							}
							activity.showSignRecords();
						}
						// A successful reply returns here even with no records, so no toast is
						// shown; a non-zero ret falls through to a toast of the server's msg.
						return;
					}
				} else if (result instanceof String) {
					msg = result.toString();
				} else {
					msg = "请求失败，服务器没有响应，请稍候重试";
				}
			} catch (Exception e) {
				LogUtils2.logException(getClass(), e);
			}
			UiTools.showToast(this.context, msg);
		}
	}
}
