/*
 * Saves share text that arrives in msg.obj, both to AppConfig2.shareText in memory and to
 * ConfigDao under "share_content". A null message, a null object or empty text is ignored, so any
 * text stored earlier is kept.
 */
package com.valdelix.ui.freemake;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.util.CommonUtils;

/**
 * Stores the received share text.
 */
final class ShareContentHandler extends Handler {
	private ShareMakeCoinActivity activity;

	/**
	 * Instantiates a new share content handler.
	 */
	ShareContentHandler(ShareMakeCoinActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		if (msg == null || msg.obj == null) {
			return;
		}
		String content = msg.obj.toString();
		if (!CommonUtils.isNullOrEmpty(content)) {
			// ShareRunnable reads this field as the share summary.
			AppConfig2.shareText = content;
			ConfigDao configDao = new ConfigDao(activity);
			configDao.putValue("share_content", content);
			configDao.logClosing();
		}
	}

}
