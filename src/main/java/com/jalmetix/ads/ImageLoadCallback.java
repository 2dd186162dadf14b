package com.jalmetix.ads;

import android.graphics.Bitmap;

/**
 * Notified with the bitmap that was loaded for url.
 */
public interface ImageLoadCallback {
	public void onBitmapLoaded(Bitmap b,String url);
}
