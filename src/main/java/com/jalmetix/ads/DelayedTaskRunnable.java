package com.jalmetix.ads;

/** Starts an interest group's load on a new thread (posted after a retry). */
final class DelayedTaskRunnable implements Runnable {
	private InterestPresenter presenter;

	DelayedTaskRunnable(InterestPresenter presenter) {
		this.presenter = presenter;
	}

	public void run() {
		new Thread(new LoadDataRunnable(presenter)).start();
	}
}
