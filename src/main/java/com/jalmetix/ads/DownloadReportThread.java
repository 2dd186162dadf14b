/*
 * Sends the collected report entries through PushUtils.fetchAds on a separate thread using the
 * task's context, then empties the passed list.
 */
package com.jalmetix.ads;

import java.util.List;

final class DownloadReportThread extends Thread {
	private FileDownloader downloader;
	private AdRequestConfig task;
	private List lst;

	DownloadReportThread(FileDownloader downloader, AdRequestConfig task, List lst) {
		super();
		this.downloader = downloader;
		this.task = task;
		this.lst = lst;
	}

	@Override
	public final void run() {
		PushUtils.fetchAds(task.getContext(), lst);
		lst.clear();
	}
}
