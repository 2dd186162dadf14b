/*
 * Posted by DownloadHandler as a delayed retry. When run, it hands the stored request to the
 * shared DownloadRegistry downloader, and does nothing if no downloader is set.
 */
package com.jalmetix.ads;

final class RetryDownloadRunnable implements Runnable
{
    private DownloadHandler handler;
    private AdRequestConfig result;
    
    RetryDownloadRunnable(final DownloadHandler handler, final AdRequestConfig result) {
        super();
        this.handler = handler;
        this.result = result;
    }
    
    public final void run() {
        if (DownloadRegistry.downloader != null) {
            DownloadRegistry.downloader.download(this.result);
        }
    }
}
