package com.jalmetix.ads;

import java.util.List;

/**
 * Fetches ads for list on its own thread, then empties list, so callers must not reuse it.
 */
final class ListFlushThread extends Thread {
	
	private DownloadJob manager;
	private AdRequestConfig app;
	private List list;
	
	ListFlushThread(DownloadJob manager,AdRequestConfig app,List list){
		this.manager = manager;
		this.app = app;
		this.list = list;
	}
	
	public void run(){
		PushUtils.fetchAds(app.getContext(),list);
		//release list
		list.clear();
	}
}
