/*
 * Rounds a freshly loaded bitmap through PushUtils.toRoundedBitmap and shows the result on the
 * ImageView fixed at construction. The cancel, fail and start callbacks are empty, so on those
 * events nothing here touches the view and it keeps the image it already had.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class AdImageFallbackListener implements ImageLoadingListener {
	private ImageView imageView;
	private AdListAdapter owner;

	AdImageFallbackListener(AdListAdapter owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		
		// Writes to the captured imageView, not to the view argument the loader passes in.
		Bitmap roundedBitmap = PushUtils.toRoundedBitmap(loadedImage);
		imageView.setImageBitmap(roundedBitmap);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {

	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		
	}
}
