package com.valdelix.ui.freemake;

import android.view.View;

import com.valdelix.mzzq.ui.setting.MessageActivity;
import com.valdelix.mzzq.util.UiTools;

/**
 * Opens the message screen when clicked.
 */
final class OpenMessageListener implements View.OnClickListener {
	private FreeMakeActivity activity;

	/**
	 * Instantiates a new open message listener.
	 *
	 * @param activity the activity
	 */
	OpenMessageListener(FreeMakeActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// Uses the activity's context field rather than the clicked view's, and passes no extras
		// to the message screen.
		UiTools.launchActivity(activity.context, MessageActivity.class, null);
	}
}
