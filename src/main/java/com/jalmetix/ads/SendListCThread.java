package com.jalmetix.ads;

import java.util.List;

/** Reports the push ads left out as already installed (show report 4001) off the calling thread. */
final class SendListCThread extends Thread {
	private PushManager manager;
	private List<ReportData> records;

	SendListCThread(PushManager manager, List<ReportData> records) {
		this.manager = manager;
		this.records = records;
	}

	@Override
	public final void run() {
		PushUtils.fetchAdsBatch(manager.context, records);
		records.clear();
	}
}
