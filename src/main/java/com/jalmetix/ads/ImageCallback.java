package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/** Receives a loaded image on the thread that asked for it and passes it to the caller's callback. */
final class ImageCallback extends Handler {
	private ImageLoader2 loader;
	private ImageLoadCallback callback;
	private String url;

	ImageCallback(ImageLoader2 loader, ImageLoadCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		if (callback != null) {
			callback.onBitmapLoaded((Bitmap) msg.obj, url);
		}
	}
}
