/*
 * Binds one ad's download control, a progress bar plus an optional button, to a small state
 * machine whose current state lives in the progress bar's label text. The constructor picks the
 * starting label from the ad record, uses a live DownloadState for the same URL from
 * DownloadRegistry in its place when there is one, and reattaches an already running task to this
 * view. onClick switches on that label: start, upgrade and continue enqueue a new AdRequestConfig
 * on DownloadRegistry.taskQueue, pause takes the URL out of the running and waiting maps, and
 * install or open launch system intents. Report records are sent through ClearListThread, and
 * failures are announced with a DOWNLOAD broadcast.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadClickListener implements View.OnClickListener{
	private PushUtils utils = new PushUtils();
	/**
	 * Starting snapshot of progress, max and state, read from appInfo and replaced as a group by
	 * the registry entry below when that entry qualifies.
	 */
	private int progress;
	private int maxProgress;
	private int state;
	private JZADProgressBar progressBar;
	private JZADButton actionButton;
	private MenuItem2 appInfo;
	Context context;
	private String adType;
	private String taskId;
	
	/**
	 * All view setup happens here at once: state is resolved, labels are painted and any running
	 * task is reattached; tv is only hidden in some states and is never stored.
	 */
	public DownloadClickListener(Context context,JZADProgressBar progressBar,MenuItem2 appInfo,String adType,String taskId,TextView tv,JZADButton actionButton){
		this.context = context;
		this.progressBar = progressBar;
		this.appInfo = appInfo;
		this.adType = adType;
		this.taskId = taskId;
		this.actionButton = actionButton;
		this.progress = appInfo.getProgress();
		this.maxProgress = appInfo.getMaxProgress();
		this.state = appInfo.getState();
		// A registry entry wins only when both its progress and max are nonzero, so an entry at 0
		// progress leaves appInfo's values in place; the three values are copied together so they
		// stay consistent with each other.
		if(DownloadRegistry.downloadStates!=null&&DownloadRegistry.downloadStates.containsKey(appInfo.getDownloadUrl())){
			DownloadState downloadState = (DownloadState) DownloadRegistry.downloadStates.get(appInfo.getDownloadUrl());
			if(downloadState!=null&&downloadState.getProgress()!=0&&downloadState.getMaxProgress()!=0){
				this.progress = downloadState.getProgress();
				this.maxProgress = downloadState.getMaxProgress();
				this.state = downloadState.getState();
			}
		}
		// The bar first shows the raw counts; the finished states below overwrite max and progress
		// with 2 and 2 so the bar draws full whatever the real size is.
		progressBar.setMax(maxProgress);
		progressBar.setProgress(progress);
		// state: 0 not downloaded, 1 download started, 2/22 installed, 3 update available, 4 downloaded
		if(state==1){
			// Fully fetched but still in state 1, e.g. progress 500 of max 500, shows Install
			// (安装); for adType "40" the constructor returns here, so the running-task reattachment
			// at the end is skipped.
			if(progress==maxProgress&&progress!=0&&maxProgress!=0){
				progressBar.setMax(2);
				progressBar.setProgress(2);
				// Percent texts are cleared in the finished states so only the label is shown.
				progressBar.setText_percent("");
				progressBar.setText_percentSize("");
				progressBar.setText_label("安装");
				if(this.actionButton!=null)this.actionButton.setText("安装");
				if(adType.equals("40"))return;
			}else if(progress==maxProgress&&progress==0||progress<maxProgress){
				if(DownloadRegistry.downloadStates!=null&&DownloadRegistry.downloadStates.containsKey(appInfo.getDownloadUrl())){
					DownloadState downloadState = (DownloadState) DownloadRegistry.downloadStates.get(appInfo.getDownloadUrl());
					// A queued entry shows Waiting (等待中); otherwise the label is Continue (继续),
					// which onClick treats as a resume.
					if(downloadState!=null&&downloadState.isWaiting()){
						progressBar.setText_label("等待中");
						if(this.actionButton!=null)this.actionButton.setText("等待中");
					}else{
						progressBar.setText_label("继续");
						if(this.actionButton!=null)this.actionButton.setText("继续");
					}
				}else{
					progressBar.setText_label("继续");
					if(this.actionButton!=null)this.actionButton.setText("继续");
				}
			}
		}else if(state==2){
			// Installed: the bar is drawn full with Open (打开) and the extra text view is hidden;
			// state 22 below takes exactly the same path.
			progressBar.setMax(2);
			progressBar.setProgress(2);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
			progressBar.setText_label("打开");
			if(this.actionButton!=null)this.actionButton.setText("打开");
			if(tv!=null)tv.setVisibility(View.GONE);
		}else if(state==22){
			progressBar.setMax(2);
			progressBar.setProgress(2);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
			progressBar.setText_label("打开");
			if(this.actionButton!=null)this.actionButton.setText("打开");
			if(tv!=null)tv.setVisibility(View.GONE);
		}else if(state==3){
			// Update available: progress drops to 0 with the Upgrade (升级) label, while max stays
			// as set above.
			progressBar.setProgress(0);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
			progressBar.setText_label("升级");
			if(this.actionButton!=null)this.actionButton.setText("升级");
			if(tv!=null)tv.setVisibility(View.GONE);
		}else if(state==4){
			// Downloaded but not installed: bar full with Install (安装), and tv is left as it is.
			progressBar.setMax(2);
			progressBar.setProgress(2);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
			progressBar.setText_label("安装");
			if(this.actionButton!=null)this.actionButton.setText("安装");
		}else if(state==0){
			// Not downloaded: empty bar with the Download (下载) label.
			progressBar.setProgress(0);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
			progressBar.setText_label("下载");
			if(this.actionButton!=null)this.actionButton.setText("下载");
		}
		// A task already running for this URL is rebound to the current context, adType and taskId
		// (passed as its version), and its listener's file and package names are copied to the
		// bar, where the Open branch later falls back on the package name; the label chosen here
		// overrides the one picked above.
		if(DownloadRegistry.runningTasks!=null&&DownloadRegistry.runningTasks.containsKey(appInfo.getDownloadUrl())){
			AdRequestConfig requestConfig = (AdRequestConfig) DownloadRegistry.runningTasks.get(appInfo.getDownloadUrl());
			requestConfig.setContext(context);
			requestConfig.setAdType(adType);
			requestConfig.setVersion(taskId);
			this.progressBar.setFileName(requestConfig.getListener().getFileName());
			this.progressBar.setApppackagename(requestConfig.getListener().getPackageName());
			// For adType "40" the label is Downloading (下载中) on Wi-Fi with wifiMode 1, or on a
			// connection that is neither Wi-Fi nor none with mobileMode 0; every other case, any
			// other adType included, shows Pause (暂停) so that a click stops the task.
			if(adType.equals("40")&&"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getWifiMode()==1){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else if(adType.equals("40")&&!"_NO_NETWORK".equals(PushUtils.getNetworkType(context))&&!"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getMobileMode()==0){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else{
				progressBar.setText_label("暂停");
				if(this.actionButton!=null)this.actionButton.setText("暂停");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Dispatch goes by the bar's label text, so labels set anywhere must match these literals
		// exactly; Downloading (下载中) and Waiting (等待中) match no branch, so a click then only
		// closes the loader.
		MenuLoader menuLoader = new MenuLoader(context);
		if(progressBar.getText_label().equals("下载")){
			progressBar.setPause(true);
			if(this.actionButton!=null)this.actionButton.setPause(true);
			// For adType "40" a DOWNLOAD broadcast with msgwhat -5, this app's package name and
			// the URL is sent before the task is queued.
			if(adType.equals("40")){
				Intent intent = new Intent();
				intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
				Bundle bundle = new Bundle();
				bundle.putString("packname", context.getPackageName());
				bundle.putString("downurl", appInfo.getDownloadUrl());
				bundle.putInt("msgwhat", -5);
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
			// Same label rule as the constructor, except that the fallback is Waiting rather than
			// Pause because the task has only been queued.
			if(adType.equals("40")&&"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getWifiMode()==1){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else if(adType.equals("40")&&!"_NO_NETWORK".equals(PushUtils.getNetworkType(context))&&!"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getMobileMode()==0){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else{
				progressBar.setText_label("等待中");
				if(this.actionButton!=null)this.actionButton.setText("等待中");
			}
			// A fresh AdRequestConfig is enqueued on every start; nothing in this listener starts
			// the download directly.
			AdRequestConfig requestConfig = new AdRequestConfig(context,appInfo.getDownloadUrl(),appInfo,adType, taskId);
			DownloadRegistry.taskQueue.enqueue(requestConfig);
			// adType "26" also deletes the stored ad through MenuLoader and sends an operation "2"
			// record on its own thread.
			if(adType.equals("26")){
				menuLoader.deleteStoreAd(appInfo.getAdId());
				List<ReportData> dataList = new ArrayList<ReportData>();
				ReportData rd1 = new ReportData();
				rd1.setAdId(appInfo.getAdId());
				rd1.setOperation("2");
				rd1.setPlanId(appInfo.getPlanId());
				rd1.setMaterialId(appInfo.getMaterialId());
				rd1.setPositionId(appInfo.getPositionId());
				dataList.add(rd1);
				new ClearListThread(this, dataList).start();
			}
			// The action "0" record is left out for adTypes "20" and "40", while the action "11"
			// record is always added, so the list holds one or two entries.
			List<ReportData> dataList1 = new ArrayList<ReportData>();
			ReportData rd1 = new ReportData();
			if(!adType.equals("20")&&!adType.equals("40")){
				rd1.setTaskId(taskId);
				rd1.setAction("0");
				rd1.setSourceId(appInfo.getSourceId());
				rd1.setAdId(appInfo.getAdId());
				rd1.setBatchId(appInfo.getBatchId());
				rd1.setPlanId(appInfo.getPlanId());
				rd1.setMaterialId(appInfo.getMaterialId());
				rd1.setPositionId(appInfo.getPositionId());
				dataList1.add(rd1);
			}
			ReportData rd2 = new ReportData();
			rd2.setTaskId(taskId);
			rd2.setAction("11");
			rd2.setSourceId(appInfo.getSourceId());
			rd2.setAdId(appInfo.getAdId());
			rd2.setBatchId(appInfo.getBatchId());
			rd2.setPlanId(appInfo.getPlanId());
			rd2.setMaterialId(appInfo.getMaterialId());
			rd2.setPositionId(appInfo.getPositionId());
			dataList1.add(rd2);
			new ClearListThread(this, dataList1).start();
		}else if(progressBar.getText_label().equals("升级")){
			progressBar.setPause(true);
			if(this.actionButton!=null)this.actionButton.setPause(true);
			if(adType.equals("40")&&"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getWifiMode()==1){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else if(adType.equals("40")&&!"_NO_NETWORK".equals(PushUtils.getNetworkType(context))&&!"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getMobileMode()==0){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else{
				progressBar.setText_label("等待中");
				if(this.actionButton!=null)this.actionButton.setText("等待中");
			}
			AdRequestConfig requestConfig = new AdRequestConfig(context,appInfo.getDownloadUrl(),appInfo,adType, taskId);
			DownloadRegistry.taskQueue.enqueue(requestConfig);
			if(adType.equals("26")){
				menuLoader.deleteStoreAd(appInfo.getAdId());
				List<ReportData> dataList = new ArrayList<ReportData>();
				ReportData rd1 = new ReportData();
				rd1.setAdId(appInfo.getAdId());
				rd1.setOperation("2");
				rd1.setPlanId(appInfo.getPlanId());
				rd1.setMaterialId(appInfo.getMaterialId());
				rd1.setPositionId(appInfo.getPositionId());
				dataList.add(rd1);
				new ClearListThread(this, dataList).start();
			}
			List<ReportData> dataList1 = new ArrayList<ReportData>();
			ReportData rd1 = new ReportData();
			if(!adType.equals("20")&&!adType.equals("40")){
				rd1.setTaskId(taskId);
				rd1.setAction("111");
				rd1.setSourceId(appInfo.getSourceId());
				rd1.setAdId(appInfo.getAdId());
				rd1.setBatchId(appInfo.getBatchId());
				rd1.setPlanId(appInfo.getPlanId());
				rd1.setMaterialId(appInfo.getMaterialId());
				rd1.setPositionId(appInfo.getPositionId());
				dataList1.add(rd1);
			}
			ReportData rd2 = new ReportData();
			rd2.setTaskId(taskId);
			rd2.setAction("11");
			rd2.setSourceId(appInfo.getSourceId());
			rd2.setAdId(appInfo.getAdId());
			rd2.setBatchId(appInfo.getBatchId());
			rd2.setPlanId(appInfo.getPlanId());
			rd2.setMaterialId(appInfo.getMaterialId());
			rd2.setPositionId(appInfo.getPositionId());
			dataList1.add(rd2);
			new ClearListThread(this, dataList1).start();
		}else if(progressBar.getText_label().equals("继续")){
			progressBar.setPause(true);
			if(this.actionButton!=null)this.actionButton.setPause(true);
			if(adType.equals("40")&&"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getWifiMode()==1){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else if(adType.equals("40")&&!"_NO_NETWORK".equals(PushUtils.getNetworkType(context))&&!"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))&&this.appInfo.getMobileMode()==0){
				progressBar.setText_label("下载中");
				if(this.actionButton!=null)this.actionButton.setText("下载中");
			}else{
				progressBar.setText_label("等待中");
				if(this.actionButton!=null)this.actionButton.setText("等待中");
			}
			AdRequestConfig requestConfig = new AdRequestConfig(context,appInfo.getDownloadUrl(),appInfo,adType, taskId);
			DownloadRegistry.taskQueue.enqueue(requestConfig);

		}else if(progressBar.getText_label().equals("暂停")){
			// Pausing disables the running config and then drops the URL from both runningTasks
			// and waitingTasks; the label becomes Continue, so the next click enqueues a new task.
			if(DownloadRegistry.runningTasks!=null&&DownloadRegistry.runningTasks.containsKey(appInfo.getDownloadUrl())){
				AdRequestConfig requestConfig = (AdRequestConfig) DownloadRegistry.runningTasks.get(appInfo.getDownloadUrl());
				if(requestConfig!=null)requestConfig.disable();
				DownloadRegistry.runningTasks.remove(appInfo.getDownloadUrl());
			}
			if(DownloadRegistry.waitingTasks!=null&&DownloadRegistry.waitingTasks.containsKey(appInfo.getDownloadUrl())){
				DownloadRegistry.waitingTasks.remove(appInfo.getDownloadUrl());
			}
			progressBar.setPause(false);
			if(this.actionButton!=null)this.actionButton.setPause(false);
			progressBar.setText_label("继续");
			if(this.actionButton!=null)this.actionButton.setText("继续");
		}else if(progressBar.getText_label().equals("安装")){
			try {
				// The APK name comes from the URL and is resolved through ApkFileLocator; if the
				// name is unusable or no file exists, the download record is removed and a msgwhat
				// -1 broadcast with fixed sizes of 2 and 2 carries the error text asking for a
				// re-download.
				String apkFileName = PushUtils.getApkFileName(appInfo.getDownloadUrl());
				if (StringUtils.isUsable(apkFileName)) {
					ApkFileLocator apkFileLocator = new ApkFileLocator(context);
					File apkLocalFile = apkFileLocator.getApkFile(apkFileName);
					if (apkLocalFile.isFile()) {
						Uri uri = Uri.fromFile(apkLocalFile);
						Intent installer = new Intent(Intent.ACTION_VIEW);
						installer.setDataAndType(uri, "application/vnd.android.package-archive");
						// The request code is the ad id and adType joined as digits, e.g. ad id
						// "15" and adType "26" give 1526; a non-numeric or too-long result throws
						// NumberFormatException, which the outer catch only logs.
						int code = Integer.parseInt(appInfo.getAdId()+adType);
						// A context that is not an Activity fails the cast, and the catch then
						// starts the installer without waiting for a result.
						try{
							((Activity)context).startActivityForResult(installer, code);
						}catch(Exception e){
							context.startActivity(installer);
						}
					}else{
						menuLoader.removeDownloadRecord(appInfo.getDownloadUrl());
						Intent intent = new Intent();
						intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
						Bundle bundle = new Bundle();
						bundle.putString("packname", context.getPackageName());
						bundle.putString("downurl", appInfo.getDownloadUrl());
						bundle.putInt("downsize", 2);
						bundle.putInt("filesize", 2);
						bundle.putInt("msgwhat", -1);
						bundle.putString("error", "安装错误，安装文件不存在或格式错误，请重新下载!");
						intent.putExtras(bundle);
						context.sendBroadcast(intent);
					}
				}else{
					menuLoader.removeDownloadRecord(appInfo.getDownloadUrl());
					Intent intent = new Intent();
					intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
					Bundle bundle = new Bundle();
					bundle.putString("packname", context.getPackageName());
					bundle.putString("downurl", appInfo.getDownloadUrl());
					bundle.putInt("downsize", 2);
					bundle.putInt("filesize", 2);
					bundle.putInt("msgwhat", -1);
					bundle.putString("error", "安装错误，安装文件不存在或格式错误，请重新下载!");
					intent.putExtras(bundle);
					context.sendBroadcast(intent);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}else if(progressBar.getText_label().equals("打开")){
			try{
				String packname = appInfo.getPackageName();
				// The package name comes from the ad record and falls back to the one the
				// constructor copied from a running task.
				if(!StringUtils.isUsable(packname)) packname = progressBar.getApppackagename();
				Intent intent = new Intent();
				PackageManager packageManager = context.getPackageManager();
				intent = packageManager.getLaunchIntentForPackage(packname);
				context.startActivity(intent);
			}catch(Exception e){
				Intent intent = new Intent();
				intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
				Bundle bundle = new Bundle();
				bundle.putString("packname", context.getPackageName());
				bundle.putString("downurl", appInfo.getDownloadUrl());
				bundle.putInt("downsize", 2);
				bundle.putInt("filesize", 2);
				bundle.putInt("msgwhat", -2);
				bundle.putString("error", "打开错误，应用未安装或安装错误，请重新安装!");
				intent.putExtras(bundle);
				context.sendBroadcast(intent);
			}
			// The action "3" report is sent whether or not the launch succeeded.
			List<ReportData> dataList = new ArrayList<ReportData>();
			ReportData rd1 = new ReportData();
			rd1.setTaskId(taskId);
			rd1.setAction("3");
			rd1.setSourceId(appInfo.getSourceId());
			rd1.setAdId(appInfo.getAdId());
			rd1.setBatchId(appInfo.getBatchId());
			rd1.setPlanId(appInfo.getPlanId());
			rd1.setMaterialId(appInfo.getMaterialId());
			rd1.setPositionId(appInfo.getPositionId());
			dataList.add(rd1);
			new ClearListThread(this, dataList).start();
		}
		// The MenuLoader created at the top is closed after whichever branch ran, including when
		// no branch matched.
		menuLoader.close();
	}
	
}
