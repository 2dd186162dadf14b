package com.jalmetix.ads;

import android.os.Handler;

/**
 * On each event, posts a page advance for the gallery or pager carried in data. A null data does
 * nothing.
 */
final class GalleryPageListener implements AdEventListener{
	private TimerManager presenter;
	GalleryHolder controller;
	GalleryPageListener(TimerManager presenter){
		this.presenter=presenter;
	}
	
	@Override
	public void onTimer(String action, Object data) {
		controller = (GalleryHolder)data;	
		if(controller!=null){
			// total must not be zero, because it is used as a divisor below.
			int total = controller.getPosition();
			int offset = controller.getOffset();
			Handler handler = controller.getHandler();
			if(offset % total < total){
				handler.post(new GalleryAdvanceTask(this));
			}else if(offset % total >= total){
				handler.post(new GalleryResetTask(this));
			}
		}
	}
}
