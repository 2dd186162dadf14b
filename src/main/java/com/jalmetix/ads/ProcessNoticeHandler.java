/*
 * Timer callback that checks whether a running process has the name given by the task's source
 * tag. If one does, it cancels the stored notification for that download, deletes its push ad and
 * reports action "3" on a background thread. If none does, it lowers the task's timeout,
 * reschedules the task on a new AdManager until the timeout reaches zero, and removes the current
 * entry.
 */
package com.jalmetix.ads;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ProcessNoticeHandler implements AdEventListener {
	final AdManager adManager;

	ProcessNoticeHandler(AdManager adManager){
		this.adManager = adManager;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onTimer(String id, Object obj) {
		AdRequestConfig adTask = (AdRequestConfig)obj;
		if(adTask!=null) {
			adManager.context=adTask.getContext();
			boolean isExec = true;
			String sourceTag = adTask.getSourceTag();
			int timeOut = adTask.getTimeout();
			ActivityManager activityManager = (ActivityManager) adManager.context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> procList= activityManager.getRunningAppProcesses();
			if(procList != null && procList.size() > 0) {
				for(RunningAppProcessInfo appProcess:procList) {
					System.out.println("----线程一启动就到这里啦----" + sourceTag +"|="+appProcess.processName);
					// Matches the whole process name, ignoring case.
					if(sourceTag.equalsIgnoreCase(appProcess.processName)) {
						isExec = false;
						break;
					}
				}
			}
			// 目标进程正在运行时，取消通知并上报
			if(!isExec) {
				MenuLoader helper = new MenuLoader(adManager.context);
				// Download info is looked up by the source tag, and the report fields come from
				// that row.
				HashMap<String, String> info = helper.queryDownloadInfo(sourceTag);
				List<ReportData> list = new ArrayList<ReportData>();
				if(info!=null) {
					NotificationManager nm = (NotificationManager)adManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
					String adid = info.get("adid");
					if(StringUtils.isUsable(adid)) {
						// The notification id is the ad id parsed as an integer.
						nm.cancel(Integer.parseInt(adid));
					}
					helper.deletePushAd(adid);
					ReportData rData = new ReportData();
					rData.setVersion(adTask.getVersion());
					SdkManager.getInstance();
					rData.setActionType("3");
					rData.setRequestId(info.get("reqid"));
					rData.setAdId(info.get("adid"));
					rData.setMenuId(info.get("menuid"));
					rData.setRecomId(info.get("p_recomid"));
					rData.setKeyId(info.get("keyid"));
					rData.setInId(info.get("inid"));
					list.add(rData);
				}
				if(list.size() > 0) {
					// Reporting runs off the timer thread.
					new StatReportThread(this, list).start();
				}
			}
			if(isExec) {
				// A timeout of 3 becomes 2 and the task is rescheduled; 1 becomes 0 and the task
				// is dropped.
				timeOut = timeOut - 1;
				adTask.setTimeout(timeOut);
				if(adTask.getTimeout()!=0) {
					AdManager nextManager = new AdManager();
					SdkManager.getInstance();
					nextManager.addTask(adTask);
				}
					adManager.removeTask(id);
			}
		}
	}
}
