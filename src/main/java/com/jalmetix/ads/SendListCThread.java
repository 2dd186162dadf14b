package com.jalmetix.ads;

import java.util.List;

/** Reports the push ads left out as already installed (show report 4001) off the calling thread. */
final class SendListCThread extends SendListBThread {

	SendListCThread(PushManager manager, List<ReportData> records) {
		super(manager, records);
	}
}
