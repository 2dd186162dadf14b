/*
 * Background thread that passes its report list, with the gallery owner's activity, to
 * PushUtils.fetchAds and then empties that same list.
 */
package com.jalmetix.ads;

import java.util.List;

final class LogSaveThread extends Thread {
	private List reports;
	private GalleryItemClickListener owner;

	LogSaveThread(GalleryItemClickListener owner, List reports) {
		super();
		this.owner = owner;
		this.reports = reports;
	}

	@Override
	public final void run() {
		PushUtils.fetchAds(owner.owner.activity, reports);
		reports.clear();
	}
}
