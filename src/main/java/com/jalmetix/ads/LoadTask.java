package com.jalmetix.ads;

/** Starts the home tabs' load again (after a retry tap). */
final class LoadTask implements Runnable {
	private SplashTabs tabs;

	LoadTask(SplashTabs tabs) {
		this.tabs = tabs;
	}

	public void run() {
		new AdLoadOwner(tabs).run();
	}
}
