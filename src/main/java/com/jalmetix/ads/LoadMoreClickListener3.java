/*
 * Footer click handler added after a first page arrives from the network: only when loadState is 1
 * it shows the loading text and bar and starts the next page fetch.
 */
package com.jalmetix.ads;

import android.view.View;

final class LoadMoreClickListener3 implements View.OnClickListener {

	private FavoritesPage owner;

	LoadMoreClickListener3(FavoritesPage parent) {
		this.owner = parent;
	}

	public final void onClick(View v) {
		if (this.owner.loadState == 1) {
			this.owner.loadMoreButton.setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
			this.owner.loadMoreBar.setVisibility(View.VISIBLE);
			this.owner.startNextPage();
		}
	}
}
