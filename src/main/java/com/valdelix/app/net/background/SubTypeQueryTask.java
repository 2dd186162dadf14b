package com.valdelix.app.net.background;

import android.content.Context;
import android.os.AsyncTask;

import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 分享成功后上报: tells the server (userCenter 100020, subType 1) that the member shared
 * through the channel given as params[0], e.g. "sina".
 */
public final class SubTypeQueryTask extends AsyncTask<String, Object, Object> {
	private Context context;

	public SubTypeQueryTask(Context context) {
		this.context = context;
	}

	@Override
	protected Object doInBackground(String... params) {
		if (CommonUtils.isNullOrEmpty(AppConfig.memberCode)) {
			UiTools.loadUserInfo(context);
		}
		try {
			HttpResult result = new HttpResult();
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			pairs.add(new BasicNameValuePair("type", params[0]));
			pairs.add(new BasicNameValuePair("subType", "1"));
			result.setItems(pairs);
			BaseHttpHandler client = RequesterFactory.createDefault(context);
			result = client.post(result, UrlConstants.userCenter100020Url);
			if (result != null) {
				return result.getJson();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result instanceof JSONObject) {
			String message = ((JSONObject) result).optString("msg");
			if (!CommonUtils.isNullOrEmpty(message)) {
				UiTools.showToast(context, message);
			}
		}
	}
}
