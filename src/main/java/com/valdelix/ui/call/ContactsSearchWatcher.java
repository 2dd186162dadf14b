/*
 * Drives contact search on ContactsActivity from the search box text. Non-empty text clears the
 * hint, shows the clear button and passes the text to the adapter's Filter. Emptying the box hides
 * the clear button, restores the letter index and calls refreshAdapter.
 */
package com.valdelix.ui.call;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdelix.app.net.background.AddressBookSyncThread;

final class ContactsSearchWatcher implements TextWatcher {
	private ContactsActivity activity;

	ContactsSearchWatcher(ContactsActivity contactsActivity) {
		this.activity = contactsActivity;
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// This condition reduces to: the text is non-empty and both
		// AddressBookSyncThread.pendingContacts and letterIndex are non-null.
		if ((s.length() != 0 || AddressBookSyncThread.pendingContacts == null)
				&& AddressBookSyncThread.pendingContacts != null
				&& activity.letterIndex != null) {
			activity.letterIndex.setVisibility(View.GONE);
		}
		if (s.length() != 0) {
			activity.searchBox.setHint("");
			activity.searchClearView.setVisibility(View.VISIBLE);
			String q = s.toString();
			if (activity.adapter != null) {
				activity.adapter.getFilter().filter(q);
			}
		} else {

			activity.searchClearView.setVisibility(View.GONE);
			if (activity.letterIndex != null) {
				activity.letterIndex.setVisibility(View.VISIBLE);
			}
			activity.refreshAdapter();
		}
	}
}
