/*
 * Runs AdUtils.fetchAds on a separate thread with the holder's context and the given list, then
 * empties that same list once fetchAds returns.
 */
package com.jalmetix.ads;

import java.util.List;

final class ClearListThread extends Thread {
	private List items;
	private DownloadClickListener holder;

	ClearListThread(DownloadClickListener holder, List items) {
		this.holder = holder;
		this.items = items;
	}

	@Override
	public final void run() {
		AdUtils.fetchAds(holder.context, items);
		items.clear();
	}
}
