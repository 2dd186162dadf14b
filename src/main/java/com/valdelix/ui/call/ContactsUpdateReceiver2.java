/*
 * For its contacts-update action it empties the shared pendingContacts list in place under the
 * AddressBookSyncThread lock, so loaders that find the list empty query contacts again. It then
 * asks the InviteActivity to reload. Other actions are ignored.
 */
package com.valdelix.ui.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdelix.app.net.background.AddressBookSyncThread;

/**联系人更新广播*/
final class ContactsUpdateReceiver2 extends BroadcastReceiver {


	private InviteActivity activity;
	
	ContactsUpdateReceiver2(InviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.LH_APP_UPDATE_CONTACTScreen")) {
			synchronized (AddressBookSyncThread.class) {
				if (AddressBookSyncThread.pendingContacts != null) {
					AddressBookSyncThread.pendingContacts.clear();
				}
			}
			activity.loadContacts();
		}
	}
}
