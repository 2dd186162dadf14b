package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;

/** The title bar's back button of a result list or an interest group: closes the page. */
final class ReturnClickListener implements View.OnClickListener {
	private Activity activity;

	ReturnClickListener(SearchResultsView owner) {
		this.activity = owner.activity;
	}

	ReturnClickListener(InterestPresenter owner) {
		this.activity = owner.activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
