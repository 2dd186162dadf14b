package com.valdelix.ui.freemake;

import com.valdelix.mzzq.download.DownloadListener;

/**
 * Shows the download of the detail screen's app on its install button.
 */
final class DownloadStateListener implements DownloadListener {
	private AppDetailActivity activity;

	DownloadStateListener(AppDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgress(String key, long total, long currentProgress) {
		if (key.equals(activity.appInfo.getCity()) && total > 0) {
			activity.installButton.setText("下载中 " + (currentProgress * 100 / total) + "%");
		}
	}

	@Override
	public final void onStart(String key, long total) {
		// Sent with 0 when a download failed.
		if (key.equals(activity.appInfo.getCity()) && total <= 0) {
			activity.installButton.setText("重新下载");
		}
	}

	@Override
	public final void onComplete(String key) {
		if (key.equals(activity.appInfo.getCity())) {
			activity.installButton.setText("安装");
		}
	}
}
