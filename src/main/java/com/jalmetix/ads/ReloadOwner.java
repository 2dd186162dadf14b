package com.jalmetix.ads;

/** Runs the home tabs' daily upkeep on a new thread. */
final class ReloadOwner implements Runnable {
	final AdLoadOwner host;

	ReloadOwner(AdLoadOwner host) {
		this.host = host;
	}

	public void run() {
		new ReloadThread5(this).start();
	}
}
