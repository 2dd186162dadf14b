package com.jalmetix.ads;

import android.view.View;

/** The result list's "more" footer: loads the next page. */
final class LoadMoreClickListener2 implements View.OnClickListener {
	private SearchResultsView owner;

	LoadMoreClickListener2(SearchResultsView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.loadState == 1) {
			owner.loadMoreButton.setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
			owner.loadMoreBar.setVisibility(View.VISIBLE);
			owner.loadNextPage();
		}
	}
}
