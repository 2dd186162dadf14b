package com.valdelix.ui.freemake;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.util.UiTools;

/**
 * Shows the result of giving coins.
 */
final class ExchangeResultHandler extends Handler {
	private MakeCoinActivity activity;

	/**
	 * Instantiates a new exchange result handler.
	 */
	ExchangeResultHandler(MakeCoinActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		String errorText;

		// what 0 is success and shows the amount from msg.obj; any other value shows a fixed
		// failure toast.
		switch (msg.what) {
		case 0:
			// On success msg.obj must be non-null, since toString is called on it.
			errorText = "赠送淘币：" + msg.obj.toString();
			UiTools.showToast(activity.context, errorText);
			break;
		default:
			errorText = "赠送淘币失败 error:" + msg.obj;
			UiTools.showToast(activity.context, "赠送淘币失败");
		}
	}
}
