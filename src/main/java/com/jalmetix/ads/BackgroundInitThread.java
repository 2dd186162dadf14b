package com.jalmetix.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalmetix.common.setup.AppSetup;

/**
 * The SDK's start in the background: puts the identity AppSetup saved (user, m, app id,
 * channel) back into DownloadRegistry, and fetches the default search keywords
 * (adsearchkey/getDefaultKeys.do) into the cache where the search page reads them, then starts
 * the push engine: its config clock makes JZADPushBC fetch the first push rule.
 */
public final class BackgroundInitThread extends Thread {
	private AppSetup setup;
	private Context context;

	public BackgroundInitThread(AppSetup setup, Context context) {
		this.setup = setup;
		this.context = context;
	}

	@Override
	public void run() {
		SharedPreferences prefs = context.getSharedPreferences("jzad_30_userLogin", 0);
		DownloadRegistry.userName = prefs.getString("username", DownloadRegistry.userName);
		DownloadRegistry.m = prefs.getString("m", DownloadRegistry.m);
		DownloadRegistry.appId = prefs.getString("appid", DownloadRegistry.appId);
		DownloadRegistry.channelId = prefs.getString("channelid", DownloadRegistry.channelId);
		try {
			MenuResponse keywords = AdSourceFactory.create(context).requestDefaultKeywords(context, "1");
			if (keywords != null && "100".equals(keywords.getCode())) {
				new MenuLoader(context).replaceDfKeys(keywords.getItems(), "28", "1010");
				prefs.edit().putString("isGetDFkeys", "1").commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent("com.jalmetix.jzadSDK.action.PUSHAD_CONFIG_CLOCK").putExtra("packname",
				context.getPackageName()));
	}
}
