package com.evlarel.aadddtn0217;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;

/**
 * Stand-in for the offer-wall SDK's missing class (see README). 安装监听: receives the WatchInstall broadcast of a downloaded offer and, after the offer's
 * active interval, reports the install; the server's reply carries the granted points.
 */
public final class AdsService extends Service {
	private final BroadcastReceiver watchInstall = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			watch(intent);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Senders must hold the app's own signature permission, so other apps can't file install reports.
		registerReceiver(watchInstall, new IntentFilter("com.datouniao.AdPublisher.WatchInstall"),
				getPackageName() + ".permission.WATCH_INSTALL", null);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(watchInstall);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void watch(Intent intent) {
		final AdParams params = new AdParams(this);
		params.setInstallVerifier(intent.getStringExtra("install_verifier"));
		params.setActivityVerifier(intent.getStringExtra("activity_verifier"));
		params.setInstallRequestId(intent.getStringExtra("install_request_id"));
		params.setAppId(intent.getStringExtra("app_id"));
		params.setAdAppId(intent.getStringExtra("ad_app_id"));
		params.setSecretKey(intent.getStringExtra("secret_key"));
		params.setDeviceId(intent.getStringExtra("device_id"));
		params.setUserId(intent.getStringExtra("USER_ID"));
		try {
			params.setActiveIntervalTime(Long.parseLong(intent.getStringExtra("active_interval_time")) * 1000);
		} catch (NumberFormatException e) {
			params.setActiveIntervalTime(0);
		}
		new Handler().postDelayed(new Runnable() {
			public void run() {
				report(params);
			}
		}, params.getActiveIntervalTime());
	}

	private void report(AdParams params) {
		params.setTimestamp(System.currentTimeMillis());
		final String url_params = AdManager.instance.baseParams + "ad_app_id=" + params.getAdAppId()
				+ "&install_request_id=" + params.installRequestId
				+ "&install_verifier=" + params.installVerifier
				+ "&activity_verifier=" + params.activityVerifier
				+ "&timestamp=" + params.getTimestamp()
				+ "&verifier=" + Verifier.sign(params.secretKey + params.deviceId + params.getTimestamp() + params.userId + params.installRequestId) + "&";
		new AsyncTask<Object, Object, Object>() {
			protected Object doInBackground(Object... ignored) {
				String result = HttpUtil.requestUrl("http://ws1.ads-backend.example/InstallReport?", url_params);
				if (result == null || !AdManager.parseGetAmountResponse(result)) {
					result = HttpUtil.requestUrl("http://ws2.ads-backend.example/InstallReport?", url_params);
					if (result != null) {
						AdManager.parseGetAmountResponse(result);
					}
				}
				Logger.debug("DTN.AdPublisher", "install report result:" + result);
				return null;
			}
		}.execute();
	}
}
