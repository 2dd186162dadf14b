package com.jalmetix.ads;

/**
 * Hands app to the registered download callback, if one is set, on the handler's thread.
 */
final class DownloadCallbackTask implements Runnable{
	
	private PendingDownloadThread2 thread;
	private AdRequestConfig app;
	
	DownloadCallbackTask(PendingDownloadThread2 thread,AdRequestConfig app){
		this.thread = thread;
		this.app = app;
	}
	
	@Override
	public void run() {
		if(DownloadRegistry.downloadCallback!=null){
			//download registration callback
			DownloadRegistry.downloadCallback.onDownloadRequest(app);
		}
	}
}
