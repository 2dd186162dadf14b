/*
 * Runs after DownloadProgressHandler's delay and passes the stored request to DownloadRegistry's
 * retry listener, doing nothing if no listener is set.
 */
package com.jalmetix.ads;

/**
 * 延时重试执行
 */
final class DelayedRetryRunnable implements Runnable {
    private AdRequestConfig entry;
    private DownloadProgressHandler parent;

    DelayedRetryRunnable(DownloadProgressHandler parent, AdRequestConfig adConfig) {
        this.parent = parent;
        this.entry = adConfig;
    }

    @Override
    public final void run() {
        if (DownloadRegistry.retryListener != null)
            DownloadRegistry.retryListener.retry(this.entry);
    }
}
