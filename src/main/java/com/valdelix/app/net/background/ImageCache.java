/*
 * Serves bitmaps from a URL-keyed map of soft references. A cached bitmap that is still alive is
 * returned at once; otherwise a BitmapLoadThread is started, and its BitmapHandler delivers the
 * result to the callback.
 */
package com.valdelix.app.net.background;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class ImageCache {
	HashMap cache = new HashMap();

	/**
	 * Returns null whenever a load is started, including when the cached soft reference has been
	 * cleared.
	 */
	public final Bitmap load(String url, ImageLoadCallback callback) {
		if (cache.containsKey(url)) {
			SoftReference ref = (SoftReference) cache.get(url);

			Bitmap bmpObj = (Bitmap) ref.get();

			if (bmpObj != null) {
				return bmpObj;
			}
		}

		BitmapHandler handler = new BitmapHandler(this, callback, url);
		new BitmapLoadThread(this, url, handler).start();
		return null;
	}
}
