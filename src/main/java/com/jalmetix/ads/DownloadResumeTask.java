/*
 * Delayed retry posted by DownloadMessageHandler: if a downloader is registered, it restarts the
 * download of the saved request, otherwise it does nothing.
 */
package com.jalmetix.ads;

final class DownloadResumeTask implements Runnable {

	private DownloadMessageHandler handler;
	private AdRequestConfig result;

	DownloadResumeTask(DownloadMessageHandler h, AdRequestConfig r) {
		handler = h;
		result = r;
	}

	public final void run() {
		if (DownloadRegistry.downloader != null)
			DownloadRegistry.downloader.download(result);
	}
}
