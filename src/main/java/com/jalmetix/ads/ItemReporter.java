/*
 * Runs on a background thread and reports one item with operation type "3". It copies the item's
 * app id, request id, ad id, keyword, channel, search id and extra fields into a single record. It
 * then sends that record with AdUtils.fetchAds on the given activity.
 */
package com.jalmetix.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

final class ItemReporter extends Thread {
	
	private ExpandableAppAdapter adapter;
	private MenuItem2 item;
	private Activity activity;
	
	ItemReporter(ExpandableAppAdapter adapter, MenuItem2 item, Activity activity){
		
		super();
		this.adapter = adapter;
		this.item = item;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		
		List<ReportData> records = new ArrayList<ReportData>();
		ReportData rec = new ReportData();
    	
    	rec.setAppId(item.getAppId());
    	rec.setOperationType("3");
    	
    	rec.setRequestId(item.getRequestId());
    	rec.setAdIds(item.getAdId());
    	rec.setKeyword(item.getKeyword());
    	rec.setChannel(item.getChannel());
    	rec.setSearchId(item.getSearchId());
    	rec.setExtra(item.getExtra());
    	
    	records.add(rec);
		AdUtils.fetchAds(activity, records);
		records.clear();
	}
}
