package com.jalmetix.ads;

import android.support.v4.view.ViewPager;

import com.jalmetix.common.component.JZADGallery;

/**
 * Moves the pager, or else the gallery, to the stored offset. With neither present, the offset is
 * reset to 0.
 */
final class GalleryResetTask implements Runnable {
	private GalleryPageListener listener;
	GalleryResetTask(GalleryPageListener listener){
		this.listener = listener;
	}
	public void run(){
		ViewPager pager = listener.controller.getPager();
		JZADGallery gallery = listener.controller.getGallery();
		int offset = listener.controller.getOffset();
		if(pager!=null){
			pager.setCurrentItem(offset);
		}else if(gallery!=null){
			gallery.setSelection(offset);
		}else{
			offset = 0;
		}
		listener.controller.setOffset(offset);
	}
}
