/*
 * Fetches the next results page for a SearchResultsView on a background thread. It reports the
 * outcome to the view's handler as message 22 on success or -22 on failure. On status "100" it
 * expands the raw items, splits them into a display list and an update list, and caches both in
 * the view's cacheDb. It also stores them on nextResult and starts a PageReporter with the
 * displayed ids. This thread writes the view's pageNo and nextResult, which ResultHandler later
 * reads on its own thread.
 */
package com.jalmetix.ads;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class NextPageLoader extends Thread {

	private SearchResultsView owner;
	
	NextPageLoader(SearchResultsView view){
		
		super();
		owner = view;
	}
	
	@Override
	public final void run() {
		
		// Incremented before the request so it asks for the next page. Every failure path steps it
		// back, so a retry asks for the same page.
		++owner.pageNo;
		Message message = new Message();
		
		RequestParams params = AdSourceFactory.create(owner.activity);
		try {
			owner.nextResult = params.newRequestFromPair(owner.activity, owner.searchId, owner.pageNo+"");
			if(owner.nextResult != null){
				
				if(owner.nextResult.getStatusCode().equals("100")){
					
					message.what = 22;
					List<MenuItem2> items = AdUtils.fillAdItems(owner.activity, 
							owner.nextResult.getItems(), owner.keyword);
					
					List<MenuItem2> ads = new ArrayList<MenuItem2>();
					List<MenuItem2> items2 = new ArrayList<MenuItem2>();
					for(MenuItem2 item : items){
						// Ad types 3, 22, 2 and 4 stay out of the display list. Type 3 items are
						// also gathered separately so replaceUpdates can store them.
						if("3".equals(String.valueOf(item.getAdType()))||"22".equals(String.valueOf(item.getAdType()))
								||"2".equals(String.valueOf(item.getAdType()))||"4".equals(String.valueOf(item.getAdType())))
						{
							
						}
						else
						items2.add(item);
						if("3".equals(String.valueOf(item.getAdType())))
						ads.add(item);
					}
					
					owner.nextResult.setAllItems(items);
					owner.nextResult.setDisplayItems(items2);
					
					owner.cacheDb.insertItemsWithType(owner.nextResult.getItems(), owner.keyword, "list");
					owner.cacheDb.replaceUpdates(ads, owner.keyword, "list");
					//set list items report
					StringBuffer rids = new StringBuffer(100);
					// Displayed ids are joined with ';', so ids 7, 9 and 12 give "7;9;12".
					int index = 0;
					for(MenuItem2 item : items2){
						
						if(index == 0){
							
							rids.append(item.getAdId());
						}else{
							
							rids.append(";" + item.getAdId());
						}
						
						index++;
					}
					PageReporter self = new PageReporter(owner, rids);
			    	self.start();
				}else{
					
					message.what = -22;
					owner.pageNo--;
				}
			}else{
				
				message.what = -22;
				owner.pageNo--;
			}
			
			owner.handler.sendMessage(message);
		} catch (Exception e) {
			
			e.printStackTrace();
			message.what = -22;
			owner.pageNo--;
			owner.handler.sendMessage(message);
		}
	}
}
