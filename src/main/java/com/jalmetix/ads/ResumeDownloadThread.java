package com.jalmetix.ads;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Re-issues stored download requests. For each one it sets the download count and posts a callback
 * ten seconds later.
 */
final class ResumeDownloadThread extends Thread {
	private DownloadManager manager;
	ResumeDownloadThread(DownloadManager manager){
		super();
		this.manager = manager;
	}
	public void run(){
		MenuLoader loader = new MenuLoader(manager.context);
		ArrayList list = loader.loadDownloadRequests();
		new PushUtils();
		String msg = "***补发push下载了***" + list;
		if(list!=null && list.size()>0){
			for(Iterator it=list.iterator();it.hasNext();){
				AdRequestConfig app = (AdRequestConfig)it.next();
				//stop as soon as a matching push record has a non-negative status
				List pls = loader.loadPushMessages();
				for(Iterator itt=pls.iterator();itt.hasNext();){
					MenuItem2 item = (MenuItem2)itt.next();
					// Returning here also skips every later request in list, not only this one.
					if(item.getAppLink().equals(app.getListener().getAppLink()) && item.getDownloadStatus()>=0){
						new PushUtils();
						return;
					}
				}
				
				manager.prefs = manager.context.getSharedPreferences("jzad_30_userLogin", 0);
				SharedPreferences.Editor editor = manager.prefs.edit();
				// Uses the same counter key that PendingDownloadThread2 writes.
				editor.putInt("spf_downnums" + HashUtils.hash(app.getAppKey()), 1).commit();
				
				app.setContext(manager.context);
				
				//post the registered download callback
				manager.handler.postDelayed(new CallbackRunnable(this, app), 10000L);
			}
		}
	}
}
