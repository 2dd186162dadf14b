/*
 * Runs after the 1000 ms delay that SearchClickListener3 posts and makes the search button
 * clickable again, which ends the period when taps are ignored.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class ButtonResetTask implements Runnable {

	private SearchClickListener3 owner;

	ButtonResetTask(SearchClickListener3 searchClickListener) {
		this.owner = searchClickListener;
	}

	@Override
	public final void run() {
		JZADSearchActivity.getSearchButton(owner.activity).setClickable(true);
	}
}
