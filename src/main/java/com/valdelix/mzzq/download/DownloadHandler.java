/*
 * Receives bus messages on the thread whose Looper was current when it was built. It forwards them
 * to the DownloadManager's listener and drops them when no listener is set.
 */
package com.valdelix.mzzq.download;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
	private DownloadManager manager;

	DownloadHandler(DownloadManager manager) {
		super();
		this.manager = manager;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 由 notifyProgress 发出
		case 4:
			// Type 4 comes from notifyProgress, so onStart gets a progress value or error code
			// here rather than a size.
			Object[] startParas = (Object[]) msg.obj;
			String downloadPath0 = (String) startParas[0];
			long startPostion = (Long) startParas[1];
			// 主线程回调下载时间监听器
			if (manager.listener != null) {
				manager.listener.onStart(downloadPath0, startPostion);
			}
			break;
		// 下载完成
		case 6:
			Object[] completeParas = (Object[]) msg.obj;
			String downloadPath = (String) completeParas[0];

			// 主线程回调下载时间监听器
			if (manager.listener != null) {
				manager.listener.onComplete(downloadPath);
			}
			break;
		// 下载过程
		case 3:
			Object[] metrxParas = (Object[]) msg.obj;
			String key = (String) metrxParas[0];
			// Slot 1 holds the file size and slot 2 the amount done; for size 1000 with 400 done
			// the listener gets onProgress(key, 1000, 400).
			long total = (Long) metrxParas[1];
			long complete = (Long) metrxParas[2];

			// 主线程回调下载时间监听器
			if (manager.listener != null) {
				manager.listener.onProgress(key, total, complete);
			}
			break;
		default:
			break;
		}

	}

}
