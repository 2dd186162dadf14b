package com.valdelix.app.net.background;

import android.graphics.Bitmap;

/**
 * Told on the UI thread when ImageCache has fetched an image.
 */
public interface ImageLoadCallback {
	void onImageLoaded(Bitmap bitmap, String url);
}
