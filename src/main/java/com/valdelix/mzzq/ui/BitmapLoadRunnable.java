package com.valdelix.mzzq.ui;

import android.graphics.Bitmap;
import android.os.Message;

import com.valdelix.mzzq.util.CommonUtils;

/**
 * Runs off the UI thread. It downloads the image, rounds its corners with radius 5 and posts the
 * result to the view's handler.
 */
final class BitmapLoadRunnable implements Runnable {
	private AppsMakeCoinItemView view;
	private String imageUrl;

	BitmapLoadRunnable(AppsMakeCoinItemView view, String imageUrl) {
		this.view = view;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {
		Bitmap bitmap = CommonUtils.getRoundedCornerBitmap(CommonUtils.downloadBitmap(this.imageUrl), 5.0F);
		// The message is sent whatever obj holds. BitmapHandler ignores anything that is not a
		// Bitmap.
		Message message = new Message();
		message.obj = bitmap;
		this.view.handler.sendMessage(message);
	}
}
