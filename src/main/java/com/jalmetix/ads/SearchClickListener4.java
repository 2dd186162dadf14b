package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

/** The result list's search button: opens the search page. */
final class SearchClickListener4 implements View.OnClickListener {
	private SearchResultsView owner;

	SearchClickListener4(SearchResultsView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.activity.startActivity(new Intent(owner.activity, JZADSearchActivity.class));
	}
}
