/*
 * Runs FavoritesPage.loadNextPage on its own thread; the outcome is posted to the page's handler.
 */
package com.jalmetix.ads;

final class NextPageThread extends Thread {

	private FavoritesPage owner;

	NextPageThread(FavoritesPage parent) {
		this.owner = parent;
	}

	public final void run() {
		this.owner.loadNextPage();
	}
}
