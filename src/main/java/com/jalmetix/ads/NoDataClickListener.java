package com.jalmetix.ads;

import android.view.View;

/** The result list's no-data view: loads the first page again. */
final class NoDataClickListener implements View.OnClickListener {
	private SearchResultsView owner;

	NoDataClickListener(SearchResultsView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.noDataView.setVisibility(View.GONE);
		owner.loadingView.setVisibility(View.VISIBLE);
		new FirstPageLoader(owner).start();
	}
}
