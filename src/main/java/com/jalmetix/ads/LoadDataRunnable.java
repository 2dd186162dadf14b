package com.jalmetix.ads;

/** Loads an interest group's menus (server first) on the thread that runs it. */
final class LoadDataRunnable implements Runnable {
	private InterestPresenter presenter;

	LoadDataRunnable(InterestPresenter presenter) {
		this.presenter = presenter;
	}

	public void run() {
		InterestPresenter.requestMenus(presenter);
	}
}
