package com.jalmetix.ads;

import java.util.List;

/** Sends the show report of the store's first screen, then empties the list. */
final class SplashReportThread extends Thread {
	private SplashTabs tabs;
	private List records;

	SplashReportThread(SplashTabs tabs, List records) {
		this.tabs = tabs;
		this.records = records;
	}

	@Override
	public final void run() {
		PushUtils.fetchAdsBatch(tabs.activity, records);
		records.clear();
	}
}
