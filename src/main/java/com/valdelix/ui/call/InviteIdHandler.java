/*
 * Passes each message's object, as text, to the invite screen's letter bar, skipping null messages
 * and null objects.
 */
package com.valdelix.ui.call;

import android.os.Handler;
import android.os.Message;

final class InviteIdHandler extends Handler {

	InviteIdHandler(InviteActivity a) {
		activity = a;
	}

	public final void handleMessage(Message msg) {
		if (msg != null && msg.obj != null)
			activity.letterBar.setid(msg.obj.toString());
	}
	
	private InviteActivity activity;

}
