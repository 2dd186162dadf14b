/*
 * Sends one click report for the tapped first entry off the UI thread. It builds a ReportData with
 * event type "5", flag "111" for ad type 3 and "0" otherwise, plus the item's IDs. It then passes
 * that one-element list to AdUtils.fetchAds.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

/************************************************************************
 * * 应用推荐位表现数据上报
 ************************************************************************/

final class ItemReportThread extends Thread {
	private ItemClickListener source;

	ItemReportThread(ItemClickListener itemClickListener) {
		this.source = itemClickListener;
	}

	public final void run() {
		List arrayList = new ArrayList();
		ReportData report = new ReportData();

		report.setEventType("5");
		if (this.source.item.getAdType() == 3) {
			report.setReportFlag("111");
		} else {
			report.setReportFlag("0");
		}

		report.setAdId(this.source.item.getAdId());
		report.setPlanId(this.source.item.getPlanId());
		report.setMenuId(this.source.item.getMenuId());
		report.setAppId(this.source.item.getAppId());
		arrayList.add(report);
		AdUtils.fetchAds(this.source.owner.activity, arrayList);
		arrayList.clear();
	}
}
