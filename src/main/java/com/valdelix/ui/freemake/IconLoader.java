package com.valdelix.ui.freemake;

import android.os.Message;

import com.valdelix.mzzq.util.CommonUtils;

/**
 * Fetches the detail screen's icon off the UI thread, rounds its corners and hands it to the
 * IconHandler.
 */
final class IconLoader implements Runnable {
	private AppDetailActivity activity;
	private String url;
	private IconHandler handler;

	IconLoader(AppDetailActivity activity, String url, IconHandler handler) {
		this.activity = activity;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message message = new Message();
		message.obj = CommonUtils.getRoundedCornerBitmap(CommonUtils.downloadBitmap(url), 5.0F);
		handler.sendMessage(message);
	}
}
