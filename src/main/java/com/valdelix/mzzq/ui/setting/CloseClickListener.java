/*
 * Click handler that finishes the given SuggestionActivity, whichever view was clicked.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private SuggestionActivity activity;

	CloseClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
