/*
 * Queries the payment state of one order with a synchronous HTTP post and returns the server's
 * state code. The call blocks for up to the 10-second timeouts, so callers run it off the UI
 * thread. Each call creates a fresh requester and stores it in the client field.
 */
package com.valdelix.app.net.background;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class OrderStateQuery {
	private Context context;
	private BaseHttpHandler client;
	private Handler handler;

	public OrderStateQuery(Context context) {
		this.context = context;
		handler = null;
	}

	/**
	 * Returns the "state" value from the response's data object when ret is 0. It returns -1 when
	 * the result is null, the status isn't 200, ret is non-zero, or any exception is thrown. A
	 * missing "data" object makes getJSONObject throw, which is caught and also yields -1.
	 */
	public final int queryState(String orderCd) {
		int ret = -1;
		String msg = null;
		int state = -1;
		try {
			String orderLog = "OrderListenerService.listener--orderCd:" + orderCd;

			// 初始超时时间
			int connctionTimeout = 10 * 1000;
			int socketTimeout = 10 * 1000;

			// 创建请求组件
			client = RequesterFactory.createWithTimeouts(context, connctionTimeout, socketTimeout);

			HttpResult result = new HttpResult();
			List<NameValuePair> mParamList = new ArrayList<NameValuePair>();

			mParamList.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			mParamList.add(new BasicNameValuePair("orderCd", orderCd));

			result.setItems(mParamList);
			result = client.post(result, UrlConstants.payCenter100010Url);

			if (null != result) {
				if (result.getStatusCode() == 200) {
					JSONObject resultMap = (JSONObject) result.getJson();
					// optInt gives 0 when "ret" is absent, so such a body is read as success.
					ret = resultMap.optInt("ret");
					if (ret == 0) {
						JSONObject dataJson = resultMap.getJSONObject("data");
						if (dataJson != null) {
							state = dataJson.optInt("state");
						}
					} else {
						msg = resultMap.optString("msg");
					}

				}
			}
			String resultLog = "OrderListenerService.listener--ret:" + ret + " state:" + state;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Sent from finally, so the handler hears the outcome even after an exception, with
			// what set to ret and obj set to the server message.
			if (handler != null) {
				Message msg0 = new Message();
				msg0.what = ret;
				msg0.obj = msg;
				handler.sendMessage(msg0);
			}
		}
		return state;
	}
}
