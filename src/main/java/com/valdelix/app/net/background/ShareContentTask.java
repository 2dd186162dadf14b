/*
 * Fetches share text of a given type for the current member and passes it to a handler on the UI
 * thread. fetchContent loads user info first when no member code is set, then posts the member
 * code, the type and a fixed subType of "0". It returns the "content" of the first element in the
 * "data" array. onPostExecute always sends what=0 with that text, which may be null.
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
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取分享内容后台task
 */
public final class ShareContentTask extends AsyncTask {
	private Context context;
	private Handler handler = null;
	private String type;

	public ShareContentTask(Context context, Handler handler, String type) {
		this.context = context;
		this.handler = handler;
		this.type = type;
	}

	/**
	 * 获取分享内容
	 */
	private String fetchContent() {

		String content = null;

		// UiTools.loadUserInfo is called when the member code is empty, before the code is read
		// into the request below.
		if (CommonUtils.isNullOrEmpty(AppConfig.memberCode)) {
			UiTools.loadUserInfo(context);
		}
		try {
			HttpResult result = new HttpResult();
			List<NameValuePair> mParamList = new ArrayList<NameValuePair>();
			mParamList.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));

			mParamList.add(new BasicNameValuePair("type", type));
			mParamList.add(new BasicNameValuePair("subType", "0"));
			result.setItems(mParamList);
			// Uses RequesterFactory.createDefault, so no explicit timeouts are set here, unlike
			// the other tasks.
			BaseHttpHandler client = RequesterFactory.createDefault(context);
			result = client.post(result, UrlConstants.userCenter100020Url);
			if (null != result) {

				JSONObject json = result.getJson();
				if (json != null) {
					// A missing "ret" falls back to -1, so no content is returned.
					if (json.optInt("ret", -1) == 0) {
						// getJSONArray throws when "data" is absent or not an array, and getString
						// throws when "content" is missing. Either way the catch returns null.
						JSONArray array = json.getJSONArray("data");
						if (array != null && array.length() > 0) {
							JSONObject data = array.getJSONObject(0);
							content = data.getString("content");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchContent();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		// what is 0 even when fetching failed, so receivers tell failure apart only by a null obj.
		String content = (String) obj;
		if (handler != null) {
			Message msg0 = new Message();
			msg0.what = 0;
			msg0.obj = content;
			handler.sendMessage(msg0);
			super.onPostExecute(content);
		}
	}
}
