/*
 * Applies a bitmap loaded in the background to the gallery row that still carries its URL as tag:
 * the tag lookup skips rows recycled for another image, and a null bitmap leaves the placeholder
 * in place.
 */
package com.valdelix.mzzq.gallery;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valdelix.app.net.background.ImageLoadCallback;

final class BitmapTagCallback implements ImageLoadCallback{
	
	private ImageAdapter adapter;
	
	BitmapTagCallback(ImageAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public final void onImageLoaded(Bitmap bitmap,String tag){
		ImageView image = (ImageView)this.adapter.listView.findViewWithTag(tag);
		if(image == null){
			return;
		}
		if(bitmap != null){
			image.setImageBitmap(bitmap);
		} 
	}									
}
