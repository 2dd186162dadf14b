package com.jalmetix.ads;

/** Loads the next page of an app's comments on its own thread. */
final class LoadMoreThread extends Thread {
	private PushDetailView view;

	LoadMoreThread(PushDetailView view) {
		this.view = view;
	}

	@Override
	public void run() {
		PushDetailView.loadMoreFromServer(view);
	}
}
