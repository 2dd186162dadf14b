package com.jalmetix.ads;

/** Loads the detail page's data from the server again, on its own thread. */
final class ReloadThread4 extends Thread {
	private NetworkClickListener2 owner;

	ReloadThread4(NetworkClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DownloadTask.loadDetailFromServer(owner.page);
	}
}
