package com.jalmetix.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One download as DownloadManager runs it on its pool: registers it as running, lets
 * FileDownloader fetch the file, and broadcasts the progress (msgwhat 1) as it goes.
 */
final class DownloadJob implements Runnable {
	private AdRequestConfig app;

	DownloadJob(AdRequestConfig app) {
		this.app = app;
	}

	public void run() {
		DownloadRegistry.runningTasks.put(app.getAppKey(), app);
		try {
			final FileDownloader downloader = new FileDownloader(app);
			downloader.download(new Handler(Looper.getMainLooper()), app, new ProgressListener() {
				public void onProgress(int size) {
					DownloadState state = DownloadRegistry.downloadStates.get(app.getAppKey());
					if (state != null) {
						state.setState(1);
						state.setDownloadSize(size);
						state.setFileSize(downloader.getFileSize());
					}
					Intent intent = new Intent("com.jalmetix.jzadSDK.action.DOWNLOAD");
					Bundle bundle = new Bundle();
					bundle.putString("packname", app.getContext().getPackageName());
					bundle.putString("downurl", app.getAppKey());
					bundle.putInt("downsize", size);
					bundle.putInt("filesize", downloader.getFileSize());
					bundle.putInt("msgwhat", 1);
					intent.putExtras(bundle);
					app.getContext().sendBroadcast(intent);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DownloadRegistry.runningTasks.remove(app.getAppKey());
		}
	}
}
