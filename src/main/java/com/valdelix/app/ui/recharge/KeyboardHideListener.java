/*
 * Submit click handler for the prepaid screen: it hides the soft keyboard using the submit
 * button's window token, then runs the activity's validation and submit step.
 */
package com.valdelix.app.ui.recharge;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideListener implements View.OnClickListener {
	private PrepaidActivity activity;

	KeyboardHideListener(PrepaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.submitButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		PrepaidActivity.validateAndSubmit(activity);
	}
}
