/*
 * Click handler that dismisses MoreActivity's dialog and leaves the activity and the login as they
 * are.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

final class MoreCloseClickListener implements View.OnClickListener {
	private MoreActivity activity;

	MoreCloseClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
