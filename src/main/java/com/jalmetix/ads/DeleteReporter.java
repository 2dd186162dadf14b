/*
 * Runs on a background thread and sends one report record for a deleted item through
 * AdUtils.fetchAds with the adapter's activity. The record carries operation type "5" and the
 * item's app id, request id, ad id and keyword.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.List;

final class DeleteReporter extends Thread {
	
	private DeleteConfirmListener listener;
	
	DeleteReporter(DeleteConfirmListener listener){
		
		super();
		this.listener = listener;
	}
	
	@Override
	public final void run() {

		List<ReportData> records = new ArrayList<ReportData>();
		ReportData rec = new ReportData();
    	
    	rec.setAppId(listener.item.getAppId());
    	rec.setOperationType("5");
    	rec.setRequestId(listener.item.getRequestId());
    	rec.setAdIds(listener.item.getAdId());
    	rec.setKeyword(listener.item.getKeyword());
    	records.add(rec);
		
    	AdUtils.fetchAds(listener.adapter.activity, records);
    	
    	records.clear();

	}
	
}
