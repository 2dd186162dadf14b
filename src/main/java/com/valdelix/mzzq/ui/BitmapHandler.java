package com.valdelix.mzzq.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapHandler extends Handler {
	private AppsMakeCoinItemView view;

	BitmapHandler(AppsMakeCoinItemView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Object bObject = message.obj;
		// Skips messages without a Bitmap and views whose icon is gone.
		if ((!(bObject instanceof Bitmap)) || (this.view.iconView == null))
			return;
		// The background is cleared so that only the loaded image shows.
		this.view.iconView.setBackgroundDrawable(null);
		this.view.iconView.setImageBitmap((Bitmap) bObject);
	}
}
