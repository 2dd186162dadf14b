package com.jalmetix.ads;

/** Loads the interest groups from the store server on its own thread. */
final class AdLoadThread extends Thread {
	private DeferredLoadRunnable owner;

	AdLoadThread(DeferredLoadRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.loadFromNetwork();
	}
}
