/*
 * Passes download-progress broadcasts to a PushDialogHost. When the intent's extras match this app
 * and the host's paused progress bar for that URL, the extras are repackaged as a Message for the
 * host's handler.
 */
package com.jalmetix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class DownloadReceiver3 extends BroadcastReceiver {
	private PushDialogHost downloader;

	DownloadReceiver3(PushDialogHost detailActivity) {
		this.downloader = detailActivity;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		SdkManager.getInstance();
		// 如果是下载广播
		if (action.equals("com.jalmetix.jzadSDK.action.DOWNLOAD") && extras != null) {
			// Bundle.getInt returns 0 for a missing key, so an absent msgwhat or size arrives as
			// 0.
			int msgwhat = extras.getInt("msgwhat");
			String packname = extras.getString("packname");
			String downurl = extras.getString("downurl");
			int downsize = extras.getInt("downsize");
			int filesize = extras.getInt("filesize");
			String error = extras.getString("error");

			// Forwards only when every test passes: the package name is this app's, the progress
			// bar exists, its tag equals the download URL, and isPause() returns true. Any other
			// broadcast is dropped.
			if (packname.equals(context.getPackageName()) && (downloader.progressBar != null)
					&& (downloader.progressBar.getTag() != null)
					&& (((String)downloader.progressBar.getTag()).equals(downurl))
					&& (downloader.progressBar.isPause())) {

				// obj carries the progress bar the handler should update. what is the sender's
				// code, for example -1 in the install-error broadcast from ExpandableAppAdapter.
				Message downloadMsg = new Message();
				downloadMsg.obj = downloader.progressBar;
				downloadMsg.what = msgwhat;
				downloadMsg.getData().putString("downurl", downurl);
				downloadMsg.getData().putInt("downsize", downsize);
				downloadMsg.getData().putInt("filesize", filesize);
				downloadMsg.getData().putString("error", error);
				downloader.handler.sendMessage(downloadMsg);
			}
		}
	}
}
