/*
 * Search box watcher for InviteActivity. Non-empty text clears the hint, shows the clear layout,
 * hides the letter bar and passes the text to the adapter's Filter. Emptying the box hides the
 * clear layout, shows the letter bar and rebuilds the list through refreshList.
 */
package com.valdelix.ui.call;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class InviteSearchWatcher implements TextWatcher {
	InviteSearchWatcher(InviteActivity inviteActivity) {
		this.activity = inviteActivity;
	}

	private InviteActivity activity;

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// This condition reduces to: the text is non-empty and both contactList and letterBar are
		// non-null.
		if ((s.length() != 0 || activity.contactList == null)
				&& activity.contactList != null && activity.letterBar != null) {
			activity.letterBar.setVisibility(View.GONE);
		}

		if (s.length() != 0) {
			activity.searchBox.setHint("");
			activity.searchClearLayout.setVisibility(View.VISIBLE);
			String q = s.toString();
			if (activity.adapter != null) {
				activity.adapter.getFilter().filter(q);
			}
		} else {
			activity.searchClearLayout.setVisibility(View.GONE);
			if (activity.letterBar != null) {
				activity.letterBar.setVisibility(View.VISIBLE);
			}
			activity.refreshList();
		}
	}
}
