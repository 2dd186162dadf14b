/*
 * Runs on a background thread and reports the ids of the first page's displayed items. It builds
 * one record from the view's first result and search fields, sends it with AdUtils.fetchAdsBatch,
 * and then empties the id buffer it was given.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

final class ListReporter extends Thread {

	private StringBuffer ids;
	private SearchResultsView owner;
	
	ListReporter(SearchResultsView view, StringBuffer rids) {

		super();
		this.owner = view;
		this.ids = rids;
	}

	@Override
	public final void run() {
		
		List<ReportData> records = new ArrayList<ReportData>();
		
		ReportData rec = new ReportData();
		// Type 29 always gets page code 13; otherwise source type 6 gets 17, and anything else
		// gets 15.
		if(owner.type.equals("29"))
		rec.setPageCode("13");
		else if(owner.sourceType.equals("6"))
		rec.setPageCode("17");
		else 
			rec.setPageCode("15");
		
		rec.setReportType("1");
		rec.setRequestId(owner.firstResult.getRequestId());
		rec.setAdIds(String.valueOf(this.ids));
		rec.setKeyword(owner.keyword);
		rec.setChannel(owner.channel);
		
		rec.setSearchId(owner.searchId);
		rec.setExtra(owner.extra);
		records.add(rec);
		
		AdUtils.fetchAdsBatch(owner.activity, records);
		
		records.clear();
		this.ids.delete(0, this.ids.length());
	}

}
