/*
 * Posts a member's app code and state to a remote endpoint on a background thread and passes the
 * outcome to the UI thread. The caller gives the app code and state as the two String parameters
 * of execute. addApp builds the form fields, posts them, and returns the parsed JSON, an error
 * message or -1. onPostExecute then turns that object into a ret code and a message for the
 * handler.
 */
package com.valdelix.app.net.background;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.ui.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加应用到我的应用的后台task
 */
public final class AddMyAppTask extends AsyncTask {
	public static final Integer RESULT_OK = 0;
	public static final Integer RESULT_FAIL = 1;
	private static Integer RESULT_ERROR = 2;
	private Context context;
	private Handler handler;
	private LoadingDialog2 dialog;

	public AddMyAppTask(Context context) {
		this.context = context;
		handler = null;
	}

	/**
	 * Returns the response JSON on HTTP 200 and the error message string on any other status. It
	 * returns null when the post yields no result, and the Integer -1 when any exception is
	 * thrown, including an index error if fewer than two strings are passed.
	 */
	private Object addApp(String... strings) {
		Object obj = null;
		BaseHttpHandler client = null;
		// 初始化请求器
		if (client == null) {
			int connctionTimeout = 15 * 1000;
			int socketTimeout = connctionTimeout;
			client = RequesterFactory.createWithTimeouts(context, connctionTimeout, socketTimeout);
		}
		try {
			String appCd = strings[0];
			String status = strings[1];

			String appCdLog = "AddMyAppTask --->appcd:" + appCd;
			String stateLog = "AddMyAppTask --->state:" + status;

			HttpResult result = new HttpResult();
			List<NameValuePair> mParamList = new ArrayList<NameValuePair>();
			mParamList.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			mParamList.add(new BasicNameValuePair("appCd", appCd));
			mParamList.add(new BasicNameValuePair("state", status));
			result.setItems(mParamList);
			result = client.post(result, UrlConstants.thirdCenter100081Url);

			if (null != result) {
				if (result.getStatusCode() == 200) {
					obj = result.getJson();
				} else {
					obj = result.getErrorMessage();
				}
			}
		} catch (Exception e) {
			// The boxed Integer -1 falls into the last branch of onPostExecute, which substitutes
			// the generic "no response" message.
			obj = -1;
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return addApp((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (obj != null) {
			// ret stays -1 for string and -1 results; for a JSON body, optInt gives 0 when "ret"
			// is absent.
			int ret = -1;
			String msg = null;
			try {
				if (obj instanceof JSONObject) {
					JSONObject resultObj = (JSONObject) obj;
					ret = resultObj.optInt("ret");
					// getString throws JSONException when "msg" is missing; the catch leaves msg
					// null but the handler message is still sent with ret.
					msg = resultObj.getString("msg");

				} else if (obj instanceof String) {
					msg = obj.toString();

				} else {
					msg = "请求失败，服务器没有响应，请稍候重试";

				}

			} catch (JSONException e) {
				e.printStackTrace();

			}
			// A null result from addApp skips this whole block, so no message is sent at all.
			if (handler != null) {
				Message msg0 = new Message();
				msg0.what =ret;
				msg0.obj =msg;
				handler.sendMessage(msg0);
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
