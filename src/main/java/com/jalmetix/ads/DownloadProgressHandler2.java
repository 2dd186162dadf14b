/*
 * Main-thread handler that turns download status messages into progress-bar states. message.obj
 * carries the JZADProgressBar, the data bundle carries the URL, byte counts and error text, and
 * message.what picks the state. Finished, failed and waiting downloads are dropped from
 * DownloadRegistry's task and state maps by URL. Failed (-1) and waiting (-3) messages look the
 * URL up among the manager's saved download requests and post a DeliveryRunnable ten seconds
 * later, counting attempts per URL in shared preferences.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalmetix.common.component.JZADProgressBar;

import java.util.ArrayList;

/**
 * 下载进度处理
 *
 */
final class DownloadProgressHandler2 extends Handler{

	private PushDialogHost host;

	DownloadProgressHandler2(PushDialogHost host) {
		this.host = host;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);

		int max;
		int progress;
		
		String app_name;

		JZADProgressBar jzadProgressBar = (JZADProgressBar) message.obj;
		
		// The URL is the registry key and is also matched against each saved request's app key
		// below.
		String downUrl = message.getData().getString("downurl");
		
		int downSize = message.getData().getInt("downsize");
		
		int fileSise = message.getData().getInt("filesize");
		
		String msg = message.getData().getString("error");
		
		switch (message.what) {
		/* 下载中 */
		case 1:
			// While still running, the label depends on network type and the ad's per-network
			// mode. WiFi with mode 1 and mobile with mode 0 share one label, and any other case,
			// including no network, gets the other.
			if (downSize < fileSise) {
				// 设置进度条按钮形态
				max = fileSise;
				progress = downSize;
				jzadProgressBar.setMax(max);
				jzadProgressBar.setProgress(progress);
				jzadProgressBar.setText_percent("");
				jzadProgressBar.setText_percentSize("");
				
				if ("_WIFI_NETWORK".equals(PushUtils.getNetworkType(host.activity)) &&
						host.adItem.getWifiDownloadMode() == 1) {
					app_name = "\u4e0b\u8f7d\u4e2d";
					jzadProgressBar.setText_label(app_name);
				}else if(!"_NO_NETWORK".equals(PushUtils.getNetworkType(host.activity)) &&
						!"_WIFI_NETWORK".equals(PushUtils.getNetworkType(host.activity)) &&
								host.adItem.getMobileDownloadMode()==0){
					app_name = "\u4e0b\u8f7d\u4e2d";
					jzadProgressBar.setText_label(app_name);
				}else{
					app_name = "\u6682\u505c";
					jzadProgressBar.setText_label(app_name);
				}

			} else if (downSize >= fileSise && downSize != 0) {
				// 设置进度条按钮形态
				max = fileSise;
				// Reached when downSize is at least fileSise and nonzero, e.g. 500 of 500, which
				// also frees the registry entry. A 0-of-0 message matches neither branch and
				// leaves the bar untouched.
				progress = downSize;
				jzadProgressBar.setMax(max);
				jzadProgressBar.setProgress(progress);
				jzadProgressBar.setText_percent("");
				jzadProgressBar.setText_percentSize("");
				
				app_name = "\u5b89\u88c5";
				jzadProgressBar.setText_label(app_name);

				DownloadRegistry.downloadTasks.remove(downUrl);
				DownloadRegistry.downloadStates.remove(downUrl);
			}
			break;
		default:
			/* 可打开 */
			if (message.what == 2) {
				// 设置进度条按钮形态
				max = fileSise;
				progress = downSize;
				jzadProgressBar.setMax(max);
				jzadProgressBar.setProgress(progress);
				jzadProgressBar.setText_percent("");
				jzadProgressBar.setText_percentSize("");

				app_name = "\u6253\u5f00";
				jzadProgressBar.setText_label(app_name);
			}
			/* 安装中 */
			else if (message.what == 3) {
				// 设置进度条按钮形态
				max = fileSise;
				progress = downSize;
				jzadProgressBar.setMax(max);
				jzadProgressBar.setProgress(progress);
				jzadProgressBar.setText_percent("");
				jzadProgressBar.setText_percentSize("");

				app_name = "\u5b89\u88c5\u4e2d";
				jzadProgressBar.setText_label(app_name);
			}
			/* 下载失败 */
			else if (message.what == -1 || message.what == -4) {
				// -1 and -4 both reset the bar to zero and free the registry entry, but only -1 is
				// retried below.
				Toast.makeText(host.activity, msg, Toast.LENGTH_LONG)
						.show();
				// 设置进度条按钮形态
				max = 0;
				progress = 0;
				jzadProgressBar.setMax(max);
				jzadProgressBar.setProgress(progress);
				jzadProgressBar.setText_percent("");
				jzadProgressBar.setText_percentSize("");
				
				app_name = "\u7ee7\u7eed";
				jzadProgressBar.setText_label(app_name);

				DownloadRegistry.downloadTasks.remove(downUrl);
				DownloadRegistry.downloadStates.remove(downUrl);
			}
			/* 提示错误并恢复安装按钮 */
			else if (message.what == -2) {
				// -2 keeps the current progress, only relabels, and leaves the registry entry in
				// place.
				Toast.makeText(host.activity, msg, Toast.LENGTH_LONG)
						.show();
				// 设置进度条按钮形态
				jzadProgressBar.setText_percent("");
				jzadProgressBar.setText_percentSize("");

				app_name = "\u5b89\u88c5";
				jzadProgressBar.setText_label(app_name);
			}
			/* 等待下载 */
			else if (message.what == -3 ) {
				// 设置进度条按钮形态
				app_name = "\u7b49\u5f85\u4e2d";
				jzadProgressBar.setText_label(app_name);

				DownloadRegistry.downloadTasks.remove(downUrl);
				DownloadRegistry.downloadStates.remove(downUrl);
			}
			
			// 失败或等待时，重试次数未满则延时重新下载
			if (message.what == -1 || message.what == -3) {
				// A null or empty request list shows the resume label and schedules nothing.
				ArrayList list = host.adManager.loadDownloadRequests();
				if (list != null && list.size() > 0) {
					AdRequestConfig childDataRefresh = null;
					int index = list.size();
					// There is no break, so every saved request whose app key equals the URL gets
					// its own retry.
					for (int i = 0; i < index; i++) {
						childDataRefresh = (AdRequestConfig) list.get(i);
						if (childDataRefresh.getAppKey().equals(downUrl)) {
							childDataRefresh.setContext(host.activity);
	
							Activity activity = host.activity;
							SharedPreferences preferences = activity.getSharedPreferences("jzad_30_userLogin", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = preferences.edit();
							// The count defaults to 1 and retries run while it is below 21. Reads
							// of 1 through 20 each store one more and post a retry, so there are
							// at most 20 retries per URL before only the label is set. Nothing
							// here resets the count.
							int downLoadFailNums = preferences.getInt("spf_downnums" + HashUtils.hash(downUrl), 1);
						    if(downLoadFailNums < 21){
								editor.putInt("spf_downnums" + HashUtils.hash(downUrl),
										downLoadFailNums + 1).commit();
								DeliveryRunnable anonymousRunnable = new DeliveryRunnable(this, childDataRefresh);
								postDelayed(anonymousRunnable, 10000);
							}else{
								app_name = "\u7ee7\u7eed";
								jzadProgressBar.setText_label(app_name);
							}
						}
					}
				}else{
					app_name = "\u7ee7\u7eed";
					jzadProgressBar.setText_label(app_name);
				}
			}
			break;
		}
	}
}
