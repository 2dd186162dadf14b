package com.jalmetix.ads;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * For each pending request, sets its download count to 1 and posts the registered download
 * callback ten seconds later.
 */
final class PendingDownloadThread2 extends Thread {
	
	private DownloadManager manager;
	
	PendingDownloadThread2(DownloadManager manager){
		super();
		this.manager = manager;
	}
	public void run(){
		new PushUtils();
		MenuLoader loader = new MenuLoader(manager.context);
		ArrayList list = loader.loadSpecialDownloadRequests();
		if(list!=null && list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				AdRequestConfig app = (AdRequestConfig)it.next();

				// The counter key is "spf_downnums" plus the hash of the app key, in the same
				// preferences file that DownloadManager opens.
				manager.prefs = manager.context.getSharedPreferences("jzad_30_userLogin", 0);
				SharedPreferences.Editor editor = manager.prefs.edit();
				editor.putInt("spf_downnums" + HashUtils.hash(app.getAppKey()), 1).commit();
				
				app.setContext(manager.context);
				
				//post the registered download callback
				manager.handler.postDelayed(new DownloadCallbackTask(this, app), 10000L);
			}
		}
	}
}
