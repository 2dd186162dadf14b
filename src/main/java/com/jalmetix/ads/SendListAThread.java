package com.jalmetix.ads;

import java.util.List;

/** Reports a push ad's automatic download (click report 4001) off the calling thread. */
final class SendListAThread extends Thread {
	private PushManager manager;
	private List<ReportData> records;

	SendListAThread(PushManager manager, List<ReportData> records) {
		this.manager = manager;
		this.records = records;
	}

	@Override
	public final void run() {
		PushUtils.fetchAds(manager.context, records);
		records.clear();
	}
}
