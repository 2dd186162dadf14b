package com.jalmetix.ads;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Opens the system installer for an APK whose download has just finished. */
final class DownloadRunnable implements Runnable {
	private FileDownloader downloader;
	private AdRequestConfig app;
	private File file;

	DownloadRunnable(FileDownloader downloader, AdRequestConfig app, File file) {
		this.downloader = downloader;
		this.app = app;
		this.file = file;
	}

	public void run() {
		if (file != null && file.isFile()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			app.getContext().startActivity(intent);
		}
	}
}
