/*
 * Reacts to package install and removal broadcasts by looking up the stored download record for
 * that package and reporting the event. On an add or install that has a record, it cancels the
 * notification whose id is the ad id, deletes the stored push ad, starts a type-2 log thread,
 * stores a download state under the record's download path in the shared registry and broadcasts a
 * DOWNLOAD action. It then either launches the installed app (click type 4001) or sends a new ad
 * request. On removal with a record, it only starts a type-4 log thread.
 */
package com.jalmetix.common.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalmetix.ads.MenuLoader;
import com.jalmetix.ads.AdManager;
import com.jalmetix.ads.AdRequestConfig;
import com.jalmetix.ads.AdUtils;
import com.jalmetix.ads.ClickLogThread;
import com.jalmetix.ads.AdLogType2Thread;
import com.jalmetix.ads.AdLogType4Thread;
import com.jalmetix.ads.DownloadState;
import com.jalmetix.ads.ReportData;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.SetupThread;
import com.jalmetix.ads.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 安装推广监听广播
 * 
 */
public class JZADSetupBC extends BroadcastReceiver {
	private AdUtils resourceUtil = new AdUtils();
	private String logTag = "JZADSetupBC";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only added, install and removed actions reach handlePackageEvent; the changed, replaced
		// and restarted branches do nothing.
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {

			handlePackageEvent(context, intent, "added");

		} else if (intent.getAction().equals("android.intent.action.PACKAGE_INSTALL")) {

			handlePackageEvent(context, intent, "install");

		} else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {

			handlePackageEvent(context, intent, "removed");

		} else if (intent.getAction().equals("android.intent.action.PACKAGE_CHANGED")
				|| intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
		} else if (intent.getAction().equals("android.intent.action.PACKAGE_RESTARTED")) {
		}
	}

	private void handlePackageEvent(Context context, Intent intent, String event) {
		// The data string has the form "package:com.example.app", so removing the prefix leaves
		// "com.example.app", which is the key for the download record lookup.
		String packName = intent.getDataString().replaceAll("package:", "");
		// The buffer holds the package name and is passed to whichever log thread is started
		// below.
		StringBuffer buffer = new StringBuffer(50);
		buffer.append(packName);

		MenuLoader db = new MenuLoader(context);
		HashMap<String, String> map = db.queryDownloadInfo(packName);
		// The SetupThread starts before the event or the record is checked, so it runs for every
		// handled package, including ones with no record.
		SetupThread thread = new SetupThread(this, context);
		thread.start();
		if (event.equals("added") || event.equals("install")) {
			if (map != null && !map.isEmpty()) {
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				String AD_ID = map.get("adid");
				// The notification id is the numeric ad id, so "1024" cancels notification 1024;
				// the cancel is skipped when the id is not usable.
				if (StringUtils.isUsable(AD_ID)) {
					int id = Integer.parseInt(AD_ID);
					nm.cancel(id);
				}
				db.deletePushAd(AD_ID);
				String adId = map.get("adid");
				String clickType = map.get("clicktype");
				String reqId = map.get("reqid");
				String menuid = map.get("menuid");
				String recomId = map.get("p_recomid");
				String keyid = map.get("keyid");
				String inid = map.get("inid");

				List<ReportData> reports = new ArrayList<ReportData>();
				ReportData report = new ReportData();
				report.setClickType(clickType);
				// Install reports use source type "2"; the removal branch sends "4".
				report.setSourceType("2");
				report.setReqId(reqId);
				report.setAdId(adId);
				report.setMenuId(menuid);
				report.setPRecomId(recomId);
				report.setKeyId(keyid);
				report.setInId(inid);

				reports.add(report);

				AdLogType2Thread tp = new AdLogType2Thread(this, db, buffer, context, reports);
				tp.start();
				DownloadState downloadState = new DownloadState();
				downloadState.setState(0);
				downloadState.setProgress(0);
				downloadState.setFlag(2);
				// The state is stored under the record's download path, so code reading
				// DownloadRegistry.downloadStates finds it by that URL.
				DownloadRegistry.downloadStates.put(map.get("downpath"), downloadState);
				Intent msgIntent = new Intent();
				msgIntent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
				Bundle msgBundle = new Bundle();
				// The broadcast carries the host app's own package name, not the package that was
				// just installed.
				msgBundle.putString("packname", context.getPackageName());
				msgBundle.putString("downurl", map.get("downpath"));
				msgBundle.putInt("downsize", 2);
				msgBundle.putInt("filesize", 2);
				msgBundle.putInt("msgwhat", 2);
				msgIntent.putExtras(msgBundle);
				context.sendBroadcast(msgIntent);

				// 点击类型为4001时直接启动已安装的应用
				if ("4001".equals(clickType)) {

					try {
						String packageName = map.get("apppackagename");

						Intent appIntent = new Intent();
						// The click log thread starts only after startActivity returns, so any
						// exception while launching skips the click log.
						appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						context.startActivity(appIntent);

						ClickLogThread thread2 = new ClickLogThread(this, map, context);
						thread2.start();

					} catch (Exception e) {

					}
				} else {

					// For any other click type, a new ad request is built from the installed
					// package name and the click type.
					AdRequestConfig adapterResult = new AdRequestConfig(context, packName, clickType);

					AdManager pro = new AdManager();
					pro.requestAds(adapterResult);
				}

			}
		} else if (event.equals("removed")) {
			// A removal only reports; the notification, stored ad and download state are left as
			// they are.
			if (map != null && !map.isEmpty()) {

				String adId = map.get("adid");
				String clickType = map.get("clicktype");
				String reqId = map.get("reqid");
				String menuid = map.get("menuid");
				String recomId = map.get("p_recomid");
				String keyid = map.get("keyid");
				String inid = map.get("inid");

				List<ReportData> results = new ArrayList<ReportData>();
				ReportData log = new ReportData();
				log.setClickType(clickType);
				log.setSourceType("4");
				log.setReqId(reqId);
				log.setAdId(adId);
				log.setMenuId(menuid);
				log.setPRecomId(recomId);
				log.setKeyId(keyid);
				log.setInId(inid);

				results.add(log);

				AdLogType4Thread a4 = new AdLogType4Thread(this, db, buffer, context, results);
				a4.start();
			}

		}
	}

}
