/*
 * Routes messages to MoreActivity on the handler's thread: what 0 calls setText, what 1 calls
 * logout, and any other code is ignored.
 */
package com.valdelix.mzzq.ui.setting;

import android.os.Handler;
import android.os.Message;

final class MoreHandler extends Handler {

	private MoreActivity activity;

	MoreHandler(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.setText();
			break;
		case 1:
			activity.logout();
			break;
		}
	}

}
