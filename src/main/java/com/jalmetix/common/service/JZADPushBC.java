package com.jalmetix.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalmetix.ads.PushManager;

/**
 * 推送闹钟广播: turns the SDK's clocks (set by PushManager, and the store's ELITOR_CLOCK) and the
 * end of a push ad's download into the matching PushManager call. Clocks of another app that
 * carries the SDK (extra "packname") are left alone.
 */
public class JZADPushBC extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String packName = intent.getStringExtra("packname");
		if (packName != null && !packName.equals(context.getPackageName())) {
			return;
		}
		PushManager manager = new PushManager(context);
		String action = intent.getAction();
		if ("com.jalmetix.jzadSDK.action.PUSHAD_CONFIG_CLOCK".equals(action)) {
			manager.startConfigFetch();
		} else if ("com.jalmetix.jzadSDK.action.PUSHAD_GETDATA_CLOCK".equals(action)) {
			manager.startDataFetch();
		} else if ("com.jalmetix.jzadSDK.action.PUSHAD_HEART_CLOCK".equals(action)) {
			manager.startHeartFetch();
		} else if ("com.jalmetix.jzadSDK.action.ELITOR_CLOCK".equals(action)) {
			manager.reportPendingPushes();
		} else if ("com.jalmetix.jzadSDK.action.DOWNPUSHEND".equals(action)) {
			manager.showNotificationById(intent.getStringExtra("downurl"));
		}
	}
}
