package com.valdelix.mzzq.download;

import android.content.Context;

import com.valdelix.mzzq.util.UiTools;

/**
 * Turns downloader progress into bus events and record updates.
 */
final class TaskCallback implements DownloadCallback {

	private int threshold;

	private DownloadTask task = null;

	TaskCallback(DownloadTask task, int threshold) {
		this.task = task;
		this.threshold = threshold;
	}

	@Override
	public final void onProgress(int progress) {
		// With threshold 1000, progress of 1000 or more dispatches type 6, stores level 2 with the
		// file name and tries an install; 999 only dispatches type 3.
		if (progress >= threshold) {
			// 下载成功
			DownloadEventBus.dispatch(6, 0, 0, task.url);
			task.updateState(task.url, 2, task.downloader.getFileName());

			// 判断文件是否存在
			Context context = task.context;
			String downloadPath = task.downloader.getFileName();
			UiTools.installApkIfExists(context, downloadPath);

		} else {

			String packageName = task.url;
			// 下载过程
			DownloadEventBus.dispatch(3, threshold, progress, packageName);

		}

	}

	@Override
	public final void onError(int code) {
		// The error code travels as a type 4 event, then the record returns to level 0.
		DownloadEventBus.notifyProgress(task.url, code);
		task.updateState(task.url, 0, null);
	}

}
