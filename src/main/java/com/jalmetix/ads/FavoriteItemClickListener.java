/*
 * Opens the detail screen for a tapped favorites row, passing the adapter item and the "1212" tag.
 * The shared ClickState flag is cleared first, so further taps are ignored until other code sets
 * it true again.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	private FavoritesPage owner;

	FavoriteItemClickListener(FavoritesPage parent) {
		owner = parent;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (ClickState.getInstance().clickable) {
			ClickState.getInstance().clickable = false;
			MenuItem2 item = (MenuItem2) this.owner.adapter.getItem((int) id);

			PushUtils.openDetailActivity(this.owner.activity, item, "1212");
		}
	}
}
