package com.jalmetix.ads;

/** Loads a category tab's keywords on its own thread. */
final class DelayedTask extends Thread {
	private DelayedLoader owner;

	DelayedTask(DelayedLoader owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.loadData();
	}
}
