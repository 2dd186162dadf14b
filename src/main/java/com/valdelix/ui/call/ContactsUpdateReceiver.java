/*
 * Broadcast receiver for ContactsActivity. On the contacts-update action it empties
 * AddressBookSyncThread's shared pendingContacts and then reloads the contacts.
 */
package com.valdelix.ui.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdelix.app.net.background.AddressBookSyncThread;

final class ContactsUpdateReceiver extends BroadcastReceiver {
	ContactsUpdateReceiver(ContactsActivity contactsActivity) {
		this.activity = contactsActivity;
	}

	private ContactsActivity activity;

	public final void onReceive(Context context, Intent paramIntent) {
		if (paramIntent.getAction().equals(
				"android.intent.action.LH_APP_UPDATE_CONTACTScreen")) {
			// The list is cleared while holding the AddressBookSyncThread class lock, the same
			// lock any code synchronizing on that class uses.
			synchronized (AddressBookSyncThread.class) {
				if (AddressBookSyncThread.pendingContacts != null) {
					AddressBookSyncThread.pendingContacts.clear();
				}
			}

			activity.loadContacts();
		}
	}
}
