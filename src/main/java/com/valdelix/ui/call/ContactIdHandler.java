/*
 * Passes each message's object, as text, to the activity's letter index. Messages with no object
 * are ignored.
 */
package com.valdelix.ui.call;

import android.os.Handler;
import android.os.Message;

final class ContactIdHandler extends Handler {

	ContactIdHandler(ContactsActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg != null && msg.obj != null)
			activity.letterIndex.setid(msg.obj.toString());
	}

	private ContactsActivity activity;
}
