/*
 * Thread that calls the loading view's `loadData` off the UI thread for the error-view reload.
 */
package com.jalmetix.ads;

final class ReloadThread2 extends Thread {
	private ReloadClickListener2 owner;
	ReloadThread2(ReloadClickListener2 owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		AdLoadingView page = owner.owner;
		page.loadData();
	}
}
