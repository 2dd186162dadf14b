/*
 * Submits a phone number to a remote endpoint in the background and reports the outcome to the
 * caller's handler. requestCode posts the first string parameter and returns the JSON body, an
 * error message, or -1. onPostExecute sends what=0 when ret is 0, and what=1 with a message
 * otherwise.
 */
package com.valdelix.app.net.background;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 提交手机号请求的后台task，结果通过handler返回
 */
public final class RequestCodeTask extends AsyncTask {
	private Context context;
	private Handler handler;

	public RequestCodeTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Returns the JSON body on HTTP 200 and the error message string on any other status. It
	 * returns null when there is no result and the Integer -1 on any exception.
	 */
	private Object requestCode(String... strings) {
		Object obj = null;
		BaseHttpHandler client = null;
		// 初始化请求器
		if (client == null) {
			int connctionTimeout = 15 * 1000;
			int socketTimeout = connctionTimeout;
			client = RequesterFactory.createWithTimeouts(context, connctionTimeout, socketTimeout);
		}
		try {
			// Only the first element is used; an empty array throws and yields -1.
			String phone = strings[0];

			HttpResult result = new HttpResult();
			List<NameValuePair> mParamList = new ArrayList<NameValuePair>();
			mParamList.add(new BasicNameValuePair("phone", phone));

			result.setItems(mParamList);
			result = client.post(result, UrlConstants.thirdCenter100022Url);
			if (null != result) {
				if (result.getStatusCode() == 200) {
					obj = result.getJson();
				} else {
					obj = result.getErrorMessage();
				}
			}
		} catch (Exception e) {
			obj = -1;
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestCode((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object obj) {

		// A null result sends no handler message at all.
		if (obj != null) {
			String msg = null;
			if (obj instanceof JSONObject) {
				JSONObject resultObj = (JSONObject) obj;
				int errCode = resultObj.optInt("ret");
				// optInt gives 0 when "ret" is missing, so such a body counts as success.
				if (errCode == 0) {
					if (handler != null) {
						Message msg0 = new Message();
						msg0.what = 0;
						handler.sendMessage(msg0);
					}
					return;
				} else {
					msg = resultObj.optString("msg");
				}

			} else if (obj instanceof String) {
				msg = obj.toString();
			} else {
				// Reached when obj is the Integer -1 from a request that threw.
				msg = "请求失败，服务器没有响应，请稍候重试";
			}

			if (handler != null) {
				Message msg0 = new Message();
				msg0.what = 1;
				msg0.obj = msg;
				handler.sendMessage(msg0);
			}
			onCancelled();
		}
	}
}
