package com.jalmetix.ads;

/** Loads the home tabs' menus from the server on a new thread. */
final class AdLoadOwner implements Runnable {
	final SplashTabs splashTabs;

	AdLoadOwner(SplashTabs splashTabs) {
		this.splashTabs = splashTabs;
	}

	public void run() {
		new LoadAdsThread(this).start();
	}
}
