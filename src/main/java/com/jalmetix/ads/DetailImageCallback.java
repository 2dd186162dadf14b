/*
 * Sets a bitmap loaded for the detail gallery on the gallery ImageView still tagged with that
 * request's tag; it does nothing if no such view exists or the bitmap is null.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class DetailImageCallback implements ImageLoadCallback {
	private ImageGalleryAdapter gallery;

	DetailImageCallback(ImageGalleryAdapter adapter) {
		gallery = adapter;
	}

	public final void onBitmapLoaded(Bitmap bitmap, String tag) {
		ImageView imageView = ((ImageView) this.gallery.gallery.findViewWithTag(tag));
		if ((imageView != null) && (bitmap != null)) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
