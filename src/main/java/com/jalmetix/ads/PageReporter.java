/*
 * Runs on a background thread and reports the ids shown on a later page through
 * AdUtils.fetchAdsBatch. It sends one record with page code 13, report type 1, the keyword and the
 * request id of the view's current nextResult. Afterwards it empties the shared id buffer.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

final class PageReporter extends Thread {

	private StringBuffer ids;
	private SearchResultsView owner;

	PageReporter(SearchResultsView view, StringBuffer rids) {

		super();
		this.owner = view;
		this.ids = rids;
	}

	@Override
	public final void run() {

		List<ReportData> records = new ArrayList<ReportData>();

		ReportData rec = new ReportData();
		rec.setPageCode("13");
		rec.setReportType("1");
		rec.setRequestId(owner.nextResult.getRequestId());
		rec.setAdIds(String.valueOf(this.ids));

		rec.setKeyword(owner.keyword);
		records.add(rec);

		AdUtils.fetchAdsBatch(owner.activity, records);

		records.clear();
		this.ids.delete(0, this.ids.length());
	}
}
