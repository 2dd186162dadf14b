package com.valdelix.ui.call;

import android.os.Handler;
import android.os.Message;

import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import org.json.JSONObject;

/**
 * Asks the call server to place the callback call (mbrCd, called). The server answers ret 0 when
 * it accepts the call, 2 when the member has no bound phone, 8 when the coins do not cover it, and
 * any other ret with its msg. Acceptance starts waiting for the ring-back on the UI thread; the
 * other answers reach CallWaitingHandler as 2, 8, 1000 (with the server's text) or 1002.
 */
final class DialTask extends Thread {

	private CallWaitingActivity activity;
	private HttpResult request;
	private Handler handler;

	DialTask(CallWaitingActivity activity, HttpResult request, Handler handler) {
		this.activity = activity;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public final void run() {
		JSONObject reply = null;
		try {
			activity.callClient = RequesterFactory.createWithTimeouts(activity, 15000, 15000);
			HttpResult response = activity.callClient.post(request, UrlConstants.userCenter100018Url);
			if (response != null) {
				reply = response.getJson();
			}
		} catch (Exception e) {
			LogUtils2.logException(DialTask.class, e);
		}
		if (reply == null) {
			handler.sendEmptyMessage(1002);
			return;
		}
		int ret = reply.optInt("ret", -1);
		if (ret == 0) {
			handler.post(new Runnable() {
				public void run() {
					CallWaitingActivity.listenCallState(activity);
					CallWaitingActivity.markAnswered(activity);
				}
			});
		} else if (ret == 2 || ret == 8) {
			handler.sendEmptyMessage(ret);
		} else {
			String text = reply.optString("msg");
			Message msg = handler.obtainMessage(1000, CommonUtils.isNullOrEmpty(text) ? null : text);
			handler.sendMessage(msg);
		}
	}
}
