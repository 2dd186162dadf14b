/*
 * Sets a bitmap loaded in the bigimgOF_RecomClick mode on the gallery view still tagged with that
 * tag; a missing view or a null bitmap leaves the view unchanged.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class RecomImageCallback implements ImageLoadCallback {
	private ImageGalleryAdapter gallery;

	RecomImageCallback(ImageGalleryAdapter adapter) {
		gallery = adapter;
	}

	public final void onBitmapLoaded(Bitmap bitmap, String tag) {
		ImageView imageView = ((ImageView) gallery.gallery
				.findViewWithTag(tag));
		if ((imageView != null) && (bitmap != null)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
