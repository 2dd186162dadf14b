/*
 * Callback for UpdateListAdapter icon loads: a completed download is rounded with
 * PushUtils.toRoundedBitmap and set on the ImageView captured when the listener was made, not on
 * the view argument. The other three callbacks are empty and leave the view as it was, which in
 * that adapter is the placeholder icon.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class UpdateIconLoadListener implements ImageLoadingListener {
	private ImageView imageView;
	private UpdateListAdapter owner;

	UpdateIconLoadListener(UpdateListAdapter owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public final void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		Bitmap roundedBitmap = PushUtils.toRoundedBitmap(loadedImage);
		imageView.setImageBitmap(roundedBitmap);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		
	}
}
