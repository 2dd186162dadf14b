package com.jalmetix.ads;

/** Loads the home tabs' menus from the cache on a new thread. */
final class AdRefreshOwner implements Runnable {
	final AdLoadOwner parent;

	AdRefreshOwner(AdLoadOwner parent) {
		this.parent = parent;
	}

	public void run() {
		new RefreshAdsThread(this).start();
	}
}
