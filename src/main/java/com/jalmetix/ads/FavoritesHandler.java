/*
 * Turns the result codes posted by FavoritesPage's fetch threads into calls on the page: 11 and
 * -11 for the first page fetch, 33 and -33 for later pages. Any other code is ignored.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;

final class FavoritesHandler extends Handler {

	private FavoritesPage owner;

	FavoritesHandler(FavoritesPage parent) {
		owner = parent;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 11) {
			this.owner.onFirstPageLoaded();
		} else if (msg.what == -11) {
			this.owner.showNoDownload();
		} else if (msg.what == 33) {
			this.owner.handleResult("succ");
		} else if (msg.what == -33) {
			this.owner.handleResult("fail");
		}
	}
}
