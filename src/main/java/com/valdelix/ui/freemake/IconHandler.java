package com.valdelix.ui.freemake;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Puts the icon that IconLoader fetched into the detail screen's image view.
 */
final class IconHandler extends Handler {
	private AppDetailActivity activity;
	private ImageView view;

	IconHandler(AppDetailActivity activity, ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.obj instanceof Bitmap && !activity.isFinishing()) {
			view.setImageBitmap((Bitmap) message.obj);
		}
	}
}
