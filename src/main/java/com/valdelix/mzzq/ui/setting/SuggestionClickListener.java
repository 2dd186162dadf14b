/*
 * Click handler that hides the soft keyboard first, then has SuggestionActivity.submitSuggestion
 * send the feedback from that activity.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

import com.valdelix.mzzq.util.UiTools;

final class SuggestionClickListener implements View.OnClickListener {
	private SuggestionActivity activity;

	SuggestionClickListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UiTools.hideKeyboard(activity);
		SuggestionActivity.submitSuggestion(activity);
	}

}
