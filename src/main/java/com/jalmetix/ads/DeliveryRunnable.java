/*
 * Deferred download task that, when run, passes its ad request to the registered downloader, and
 * does nothing if no downloader is registered at that moment.
 */
package com.jalmetix.ads;

final class DeliveryRunnable implements Runnable{

	private DownloadProgressHandler2 owner;
	
	private AdRequestConfig item;
	
	DeliveryRunnable(DownloadProgressHandler2 progressHandler, AdRequestConfig ad) {
		this.owner = progressHandler;
		this.item = ad;
	}

	public final void run() {
		if (DownloadRegistry.downloader != null) {
			DownloadRegistry.downloader.download(item);
		}
	}
}
