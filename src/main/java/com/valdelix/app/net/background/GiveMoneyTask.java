/*
 * Sends a coin grant for a trade code to a remote endpoint in the background and reports success
 * or failure to a handler. doInBackground receives the trade code and coin amount, trims the
 * amount to its integer part, and posts only when that amount is positive. On success,
 * onPostExecute sends what=0 with the trimmed coin. Otherwise it logs the failure through a
 * LogThread and sends what=1 with the message. The coin and tradeCd fields are written on the
 * background thread and read later in onPostExecute.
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 赠送钱币后台task
 */
public final class GiveMoneyTask extends AsyncTask {
	/**
	 * Holds the trimmed amount so that onPostExecute can hand it back to the handler on success.
	 */
	private String coin = null;
	private String tradeCd = null;
	private Context context;
	private Handler handler;

	public GiveMoneyTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	private Object giveMoney(String... strings) {
		Object obj = null;
		BaseHttpHandler client = null;
		// 初始化请求器
		if (client == null) {
			int connctionTimeout = 15 * 1000;
			int socketTimeout = connctionTimeout;
			client = RequesterFactory.createWithTimeouts(context, connctionTimeout, socketTimeout);
		}
		try {
			tradeCd = strings[0];
			coin = strings[1];
			String paramLog = "GiveMoneyTas--tradeCd:" + tradeCd + "-----coin:" + coin;

			// Drops any fractional part, so "12.50" becomes "12". A leading dot (index 0) is left
			// in place and then fails to parse.
			if (!CommonUtils.isNullOrEmpty(coin)) {
				int endIndex = coin.indexOf(".");
				if (endIndex > 0) {
					coin = coin.substring(0, endIndex);
				}
			}

			String substringLog = "GiveMoneyTas-substring -tradeCd:" + tradeCd + "-----coin:" + coin;

			// An empty, null or non-numeric amount makes Long.valueOf throw NumberFormatException,
			// which the catch turns into -1.
			Long longCoin = Long.valueOf(coin);

			// A zero or negative amount skips the request, so obj stays null and onPostExecute
			// sends nothing.
			if (longCoin != null && longCoin.intValue() > 0) {
				HttpResult result = new HttpResult();
				List<NameValuePair> mParamList = new ArrayList<NameValuePair>();
				mParamList.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
				mParamList.add(new BasicNameValuePair("coin", coin));
				mParamList.add(new BasicNameValuePair("tradeCd", tradeCd));
				result.setItems(mParamList);
				result = client.post(result, UrlConstants.userCenter100019Url);
				if (null != result) {
					if (result.getStatusCode() == 200) {
						obj = result.getJson();
					} else {
						obj = result.getErrorMessage();
					}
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
		return giveMoney((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object obj) {

		if (obj != null) {
			String msg = null;

			if (obj instanceof JSONObject) {
				JSONObject resultObj = (JSONObject) obj;
				int errCode = resultObj.optInt("ret");
				// optInt returns 0 when "ret" is absent, so a JSON body without it is treated as
				// success.
				if (errCode == 0) {
					if (handler != null) {
						Message msg0 = new Message();
						msg0.what = 0;
						msg0.obj = coin;
						handler.sendMessage(msg0);
					}
					return;
				} else {
					msg = resultObj.optString("msg");
				}

			} else if (obj instanceof String) {
				msg = obj.toString();
			} else {
				msg = "请求失败，服务器没有响应，请稍候重试";
			}

			// Builds a failure report with the trade code, amount and message, passed to LogThread
			// with the tag "1".
			StringBuffer sb = new StringBuffer();
			sb.append("业务操作失败").append(" \n");
			sb.append("tradeCd:").append(tradeCd).append("\n");
			sb.append("coin:").append(coin).append("\n");
			sb.append("msg:").append(msg).append("\n");
			new LogThread(context, sb.toString(), "1").start();

			if (handler != null) {
				Message msg0 = new Message();
				msg0.what = 1;
				msg0.obj = msg;
				handler.sendMessage(msg0);
			}

		}
	}
}
