package com.valdelix.app.net.background;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * Keeps a fetched image in the ImageCache and tells the callback, on the UI thread.
 */
final class BitmapHandler extends Handler {
	private ImageCache cache;
	private ImageLoadCallback callback;
	private String url;

	BitmapHandler(ImageCache cache, ImageLoadCallback callback, String url) {
		this.cache = cache;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bitmap bitmap = (Bitmap) msg.obj;
		if (bitmap != null) {
			cache.cache.put(url, new SoftReference(bitmap));
		}
		callback.onImageLoaded(bitmap, url);
	}
}
