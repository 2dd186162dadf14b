package com.jalmetix.ads;

/** Hands a download that kept failing back to the queue (FileDownloader posts it after 10 s). */
final class DownloadRetryTask implements Runnable {
	private FileDownloader downloader;
	private AdRequestConfig app;

	DownloadRetryTask(FileDownloader downloader, AdRequestConfig app) {
		this.downloader = downloader;
		this.app = app;
	}

	public void run() {
		DownloadRegistry.downloader.download(app);
	}
}
