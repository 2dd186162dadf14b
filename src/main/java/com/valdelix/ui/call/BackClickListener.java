package com.valdelix.ui.call;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	private ContactsDetailActivity activity;

	BackClickListener(ContactsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The title bar's back button closes the contact detail screen.
	 */
	public final void onClick(View view) {
		activity.finish();
	}
}
