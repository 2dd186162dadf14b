/*
 * Shows a dialog with a 我知道了 button when a send finishes: what 0 is success and any other code is
 * failure. The text is msg.obj when present, otherwise a default success or failure message.
 */
package com.valdelix.ui.freemake;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.util.UiTools;

/**
 * Shows the result of sending.
 */
final class SendResultHandler extends Handler {
	private MakeCoinActivity activity;

	/**
	 * Instantiates a new send result handler.
	 */
	SendResultHandler(MakeCoinActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Object obj = msg.obj;

		switch (msg.what) {
		case 0:
			UiTools.showMessageDialog(activity.context, obj == null ? "发送成功" : obj.toString(), "我知道了");
			break;
		default:
			UiTools.showMessageDialog(activity.context, obj == null ? "发送失败" : obj.toString(), "我知道了");
			break;
		}
	}

}
