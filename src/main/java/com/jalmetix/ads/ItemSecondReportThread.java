/*
 * Reports a tap on a row's second entry from a background thread, built the same way as the
 * first-entry report. It uses event type "5", report flag "111" when the item's ad type is 3 and
 * "0" otherwise, and the item's ad, plan, menu and app IDs. The report is sent as a one-element
 * list through AdUtils.fetchAds with the adapter's activity.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

/************************************************************************
 * * 应用推荐位表现数据上报 <br>
 ************************************************************************/

final class ItemSecondReportThread extends Thread {
	/** 点击监听对象 **/
	private ItemSecondClickListener source;

	/***********************************************************************
	 * * 构造函数 <br>
	 * @param i 点击监听对象
	 ***********************************************************************/

	ItemSecondReportThread(ItemSecondClickListener i) {
		// source gives access to both the tapped item and the adapter whose activity is used for
		// sending.
		source = i;
	}

	/***********************************************************************
	 * * 执行数据上报 <br>
	 ***********************************************************************/

	public final void run() {
		List arrayList = new ArrayList();
		ReportData report = new ReportData();
		report.setEventType("5");
		if (source.item.getAdType() == 3) {
			report.setReportFlag("111");
		} else {
			report.setReportFlag("0");
		}

		report.setAdId(source.item.getAdId());
		report.setPlanId(source.item.getPlanId());
		report.setMenuId(source.item.getMenuId());
		report.setAppId(source.item.getAppId());
		arrayList.add(report);
		AdUtils.fetchAds(source.owner.activity, arrayList);
		arrayList.clear();
	}
}
