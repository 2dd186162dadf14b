/*
 * Thread that runs DownloadTask.loadDetailFromServer for its holder, keeping that load off the
 * calling thread.
 */
package com.jalmetix.ads;

final class DataLoadThread extends Thread {
    private DownloadTask page;

    DataLoadThread(DownloadTask holder) {
        this.page = holder;
    }

    public final void run() {
        DownloadTask.loadDetailFromServer(page);
    }
}
