/*
 * Worker thread for SearchRetryClickListener that reloads the search screen. In mode 0 it fetches
 * the default keywords, otherwise it repeats the search for the current keyword.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class ReloadThread3 extends Thread {

	private SearchRetryClickListener owner;

	ReloadThread3(SearchRetryClickListener searchRetryClickListener) {
		super();
		this.owner = searchRetryClickListener;
	}

	public final void run() {
		if (JZADSearchActivity.getSearchMode(owner.activity) == 0)
			owner.activity.loadDefaultKeywords();
		else
			owner.activity.searchKeyword(JZADSearchActivity.getKeyword(owner.activity));
	}
}
