/*
 * Calls updateSlots on the splash tabs reached through the owner's host, on a new thread.
 */
package com.jalmetix.ads;

final class ReloadThread5 extends Thread {
	private ReloadOwner reloadOwner;

	ReloadThread5(ReloadOwner owner) {
		reloadOwner = owner;
	}

	@Override
	public final void run() {
		this.reloadOwner.host.splashTabs.updateSlots();
	}
}
