package com.valdelix.app.net.background;

import android.os.Message;

import com.valdelix.mzzq.util.CommonUtils;

/**
 * Fetches one image of the ImageCache off the UI thread.
 */
final class BitmapLoadThread extends Thread {
	private ImageCache cache;
	private String url;
	private BitmapHandler handler;

	BitmapLoadThread(ImageCache cache, String url, BitmapHandler handler) {
		this.cache = cache;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.obj = CommonUtils.downloadBitmap(url);
		handler.sendMessage(msg);
	}
}
