package com.valdelix.ui.freemake;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads one of the member's lists (apps, tasks, invites) from the server: the handler gets
 * `what` with the data array, or -1 with the message.
 */
final class ListLoadTask extends AsyncTask<Object, Integer, Object> {
	private Context context;
	private String url;
	private int what;
	private Handler handler;

	ListLoadTask(Context context, String url, int what, Handler handler) {
		this.context = context;
		this.url = url;
		this.what = what;
		this.handler = handler;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			BaseHttpHandler conn = RequesterFactory.createWithTimeouts(context, 15000, 15000);
			HttpResult request = new HttpResult();
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			request.setItems(pairs);
			HttpResult response = conn.post(request, url);
			if (response == null)
				return null;
			return response.getStatusCode() == 200 ? response.getJson() : response.getErrorMessage();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		Message msg = new Message();
		msg.what = -1;
		msg.obj = result instanceof String ? result : "请求失败，服务器没有响应，请稍候重试";
		if (result instanceof JSONObject) {
			JSONObject json = (JSONObject) result;
			JSONArray data = json.optJSONArray("data");
			if (json.optInt("ret", -1) == 0 && data != null) {
				msg.what = what;
				msg.obj = data;
			} else {
				msg.obj = json.optString("msg");
			}
		}
		handler.sendMessage(msg);
	}
}
