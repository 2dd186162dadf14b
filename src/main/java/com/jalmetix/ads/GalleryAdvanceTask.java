package com.jalmetix.ads;

import android.support.v4.view.ViewPager;

import com.jalmetix.common.component.JZADGallery;

/**
 * Moves one item forward. When the offset reaches total, item total - 1 is shown but total is
 * stored. Example: with total 5 and offset 4, item 4 is shown and 5 is stored.
 */
final class GalleryAdvanceTask implements Runnable {
	private GalleryPageListener listener;
	GalleryAdvanceTask(GalleryPageListener listener){
		this.listener = listener;
	}
	public void run(){
		ViewPager pager = listener.controller.getPager();
		JZADGallery gallery = listener.controller.getGallery();
		int total = listener.controller.getPosition();
		int offset = listener.controller.getOffset();
		int newOffset;
		offset++;
		if(offset==total){
			if(pager!=null){
				pager.setCurrentItem(offset-1);
			}else if(gallery!=null){
				gallery.setSelection(offset-1);
			}
			newOffset = offset;
		}else{
			newOffset = offset;
			if(pager!=null){
				pager.setCurrentItem(newOffset);
			}else if(gallery!=null){
				gallery.setSelection(newOffset);
			}
		}
		listener.controller.setOffset(newOffset);
	}
}
