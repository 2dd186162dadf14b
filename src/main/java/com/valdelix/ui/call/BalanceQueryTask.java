/*
 * Fetches a balance in the background and shows it on a CallLogActivity. doInBackground posts the
 * first HttpResult argument to UrlConstants.userCenter10001Url and yields the reply's JSON, or
 * null when there is no reply or a listed exception is caught. onPostExecute then puts
 * data.balance into the activity when ret is 0, and otherwise shows msg as a toast.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.PostRequestHandler;
import com.valdelix.mzzq.util.UiTools;

final class BalanceQueryTask extends AsyncTask<HttpResult, String, Object> {

	private CallLogActivity activity;
	
	BalanceQueryTask(CallLogActivity activity) {
		this.activity = activity;
	}
 	
	private Object requestData(HttpResult... hrs) {
		JSONObject result = null;
		Context cxt = activity.context;
		BaseHttpHandler bhh = new PostRequestHandler(cxt);
		try {
			// Only hrs[0] is sent, so execute must be given at least one HttpResult; an empty call
			// throws outside the catch blocks below.
			HttpResult hr = bhh.post(hrs[0], UrlConstants.userCenter10001Url);
			if (hr != null) {
				result = hr.getJson();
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
		// Null here means no reply or a caught failure; onPostExecute then shows nothing, since
		// null fails its instanceof check.
		return result;
	}
	
	@Override
	protected final Object doInBackground(HttpResult... params) {
		return requestData(params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject json = null;
		if (result instanceof JSONObject) {
			json = (JSONObject) result;
			// optInt yields 0 when ret is missing, so such a reply takes the success branch.
			int ret = json.optInt("ret");
			if (0 == ret) {
				JSONObject data = json.optJSONObject("data");
				if (data != null) {
					String balance = data.optString("balance");
					activity.setText(balance);
				}
			} else {
				String failedMsg = json.optString("msg");
				UiTools.showToast(activity.context, failedMsg);
			}
		}
	}

	@Override
	protected final void onPreExecute() {}
}
