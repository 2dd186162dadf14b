/*
 * Closes the WebActivity it was created with when the top bar's back button is clicked.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

final class BackClickListener implements
		android.view.View.OnClickListener {
	BackClickListener(WebActivity acivity) {
		super();
		this.activity = acivity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
	private WebActivity activity;
}
