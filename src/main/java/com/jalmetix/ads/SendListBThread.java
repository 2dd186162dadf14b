package com.jalmetix.ads;

import java.util.List;

/** Reports the push ads shown as notifications (show report 4001) off the calling thread. */
class SendListBThread extends Thread {
	private PushManager manager;
	private List<ReportData> records;

	SendListBThread(PushManager manager, List<ReportData> records) {
		this.manager = manager;
		this.records = records;
	}

	@Override
	public final void run() {
		PushUtils.fetchAdsBatch(manager.context, records);
		records.clear();
	}
}
