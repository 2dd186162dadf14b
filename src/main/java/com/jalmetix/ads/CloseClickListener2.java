/*
 * Finishes the owning page's activity when clicked; initViews sets it on the title bar's return
 * layout.
 */
package com.jalmetix.ads;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {

	private FavoritesPage owner;

	CloseClickListener2(FavoritesPage parent) {
		this.owner = parent;
	}

	public final void onClick(View v) {
		this.owner.activity.finish();
	}
}
