/*
 * Runs FavoritesPage.fetchFirstPage off the calling thread; its result comes back through the
 * page's handler.
 */
package com.jalmetix.ads;

final class FirstPageThread extends Thread {
	private FavoritesPage owner;

	FirstPageThread(FavoritesPage ownerRef) {
		this.owner = ownerRef;
	}

	@Override
	public final void run() {
		this.owner.fetchFirstPage();
	}
}
