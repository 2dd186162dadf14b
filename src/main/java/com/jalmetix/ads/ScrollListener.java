package com.jalmetix.ads;

import android.view.View;
import android.widget.AbsListView;

/** Loads the next page of a result list when it has been scrolled to its end and stops. */
final class ScrollListener implements AbsListView.OnScrollListener {
	private SearchResultsView owner;
	private int lastVisible;

	ScrollListener(SearchResultsView owner) {
		this.owner = owner;
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		lastVisible = first + visible - 1;
	}

	public void onScrollStateChanged(AbsListView view, int state) {
		if (state == SCROLL_STATE_IDLE && owner.adapter != null && lastVisible == owner.adapter.getCount()
				&& owner.loadState == 1 && owner.loadedCount < owner.totalCount) {
			owner.loadMoreButton.setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
			owner.loadMoreBar.setVisibility(View.VISIBLE);
			owner.loadNextPage();
		}
	}
}
