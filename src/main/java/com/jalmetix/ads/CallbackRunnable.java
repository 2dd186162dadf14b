package com.jalmetix.ads;

/** Hands a stored download request to the registered callback, on the handler's thread. */
final class CallbackRunnable implements Runnable {
	private ResumeDownloadThread thread;
	private AdRequestConfig app;

	CallbackRunnable(ResumeDownloadThread thread, AdRequestConfig app) {
		this.thread = thread;
		this.app = app;
	}

	public void run() {
		if (DownloadRegistry.callback != null) {
			DownloadRegistry.callback.onResult(app);
		}
	}
}
