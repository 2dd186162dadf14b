/*
 * Maps message code 0 to setProgressVisible(8) and code 1 to setProgressVisible(0), matching
 * View.GONE and View.VISIBLE. Other codes are ignored.
 */
package com.valdelix.ui.call;

import android.os.Handler;
import android.os.Message;

final class InviteVisibilityHandler extends Handler {
	
	InviteVisibilityHandler(InviteActivity activity2) {
		activity = activity2;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0)
			activity.setProgressVisible(8);
		else if (msg.what == 1)
			activity.setProgressVisible(0);
	}
	
	private InviteActivity activity;
}
