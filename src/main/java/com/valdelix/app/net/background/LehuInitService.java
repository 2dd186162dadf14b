package com.valdelix.app.net.background;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import org.json.JSONObject;

/**
 * Background jobs, chosen by the int extra "key": 109 start-up sync (the address book into
 * AddressBookSyncThread), 107 version check (AppConfig.hasUpdate/updateUrl, then
 * BDT_APP_UPDATE), 108 watch of a recharge order ("orderCd", "message").
 */
public final class LehuInitService extends Service {
	public static final String CLASS_NAME = "com.valdelix.app.net.background.LehuInitService";
	public static final String ACTION = "com.valdelix.app.action.LEHU_INIT";
	public static final String ALIPAY_CLASS_NAME = "com.valdelix.app.action.LEHU_ALIPAY";

	/**
	 * 1 while an update is being downloaded; the download threads set it back to 0 when they fail.
	 */
	public static int runningFlag = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int key = intent == null ? 0 : intent.getIntExtra("key", 0);
		if (key == 109) {
			new AddressBookSyncThread(this).start();
		} else if (key == 107) {
			if (runningFlag == 0) {
				new Thread() {
					@Override
					public void run() {
						checkVersion();
					}
				}.start();
			}
		} else if (key == 108) {
			new RechargeListenerThread(this, intent.getStringExtra("orderCd"),
					intent.getStringExtra("message")).start();
		}
		return START_NOT_STICKY;
	}

	/**
	 * Asks the server for the newest version; a higher version code than this build's is an
	 * update, announced with BDT_APP_UPDATE.
	 */
	private void checkVersion() {
		try {
			BaseHttpHandler handler = RequesterFactory.createDefault(this);
			HttpResult result = handler.post(new HttpResult(), UrlConstants.userCenter100011Url);
			if (result == null || result.getStatusCode() != 200 || result.getJson() == null) {
				return;
			}
			JSONObject data = result.getJson().optJSONObject("data");
			if (result.getJson().optInt("ret") == 0 && data != null
					&& data.optInt("versionCode") > CommonUtils.getAppVersionCode(this)
					&& !CommonUtils.isNullOrEmpty(data.optString("url"))) {
				AppConfig.hasUpdate = true;
				AppConfig.updateUrl = data.optString("url");
				sendBroadcast(new Intent("android.intent.action.BDT_APP_UPDATE"));
			}
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		}
	}
}
