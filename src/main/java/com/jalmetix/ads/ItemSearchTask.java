/*
 * Runs on the worker thread started by ItemClickListener2 and searches for whatever keyword the
 * activity holds when it runs.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class ItemSearchTask implements Runnable {

	private ItemClickListener2 owner;

	ItemSearchTask(ItemClickListener2 owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.activity.searchKeyword(JZADSearchActivity.getKeyword(owner.activity));
	}
}
