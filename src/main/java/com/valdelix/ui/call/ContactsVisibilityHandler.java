/*
 * Turns message codes into progress visibility. Code 0 passes 8 (View.GONE) and code 1 passes 0
 * (View.VISIBLE) to updateProgress, and other codes do nothing.
 */
package com.valdelix.ui.call;

import android.os.Handler;
import android.os.Message;

final class ContactsVisibilityHandler extends Handler {
	
	private ContactsActivity activity;
	
	ContactsVisibilityHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0)
			ContactsActivity.updateProgress(activity, 8);
		else if (msg.what == 1)
			ContactsActivity.updateProgress(activity, 0);
	}
}
