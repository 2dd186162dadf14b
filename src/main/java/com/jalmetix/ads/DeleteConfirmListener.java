/*
 * Handles the dialog button that deletes one download by its key. It closes the dialog, disables
 * the key's task, and drops the key from each of DownloadRegistry's shared maps that holds it. It
 * then removes the path through the adapter's update manager and reports the deletion on a
 * background DeleteReporter. Finally it rebuilds and re-expands the adapter's download groups.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;
import android.view.View;

import java.util.List;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ExpandableAppAdapter adapter;
	private String key;
	final MenuItem2 item;
	
	DeleteConfirmListener(ExpandableAppAdapter adapter, String key, MenuItem2 item){
		
		this.adapter = adapter;
		this.key = key;
		this.item = item;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
		dialog.dismiss();
		
		if(DownloadRegistry.taskMap != null &&
				DownloadRegistry.taskMap.containsKey(key)){
			
			AdRequestConfig config = (AdRequestConfig)
					DownloadRegistry.taskMap.get(key);
			if(config != null){
				
				config.disable();
			}
			
			DownloadRegistry.taskMap.remove(key);
		}
		
		if(DownloadRegistry.stateMap != null &&
				DownloadRegistry.stateMap.containsKey(key)){
			
			DownloadRegistry.stateMap.remove(key);
		}
		
		if(DownloadRegistry.infoMap != null &&
				DownloadRegistry.infoMap.containsKey(key)){
			
			DownloadRegistry.infoMap.remove(key);
		}
		
		adapter.updateManager.removeDownloadByPath(key);
		DeleteReporter reporter = new DeleteReporter(this);
		reporter.start();
		
		List<MenuItem2> newItems = ExpandableAppAdapter.buildDownloadGroups(adapter);
		
		adapter.clearGroups();
		adapter.addAndExpand(newItems);
		adapter.notifyDataSetChanged();
		
		// With no groups left, adapter.layout is made visible; nothing here hides it again.
		if(newItems.size() == 0){
			
			adapter.layout.setVisibility(View.VISIBLE);
		}
	}

}
