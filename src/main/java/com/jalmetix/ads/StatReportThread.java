/*
 * Sends the given report entries through PushUtils.fetchAds on its own thread using the owner's
 * context, then clears the list.
 */
package com.jalmetix.ads;

import java.util.List;

final class StatReportThread extends Thread {
		private ProcessNoticeHandler owner;
		private List lst;
		StatReportThread(ProcessNoticeHandler owner, List lst) {
			this.owner = owner;
			this.lst = lst;
		}
		@Override
		public final void run() {
			PushUtils.fetchAds(owner.adManager.context, lst);
			lst.clear();
		}
	}
