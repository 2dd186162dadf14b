package com.valdelix.mzzq.ui;

import android.database.DataSetObserver;

/**
 * Relays adapter changes to the list. onChanged flags the data as stale and zeroes the cached
 * widths; onInvalidated resets the list fully.
 */
final class HorizontalListViewObserver extends DataSetObserver {
	private HorizontalListView listView;

	HorizontalListViewObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onChanged() {
		// Taken on the list's own monitor, the same lock onScroll holds.
		synchronized (listView) {
			listView.dataChanged = true;
		}
		listView.totalWidth = 0;
		listView.itemWidth = 0;

		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}

}
