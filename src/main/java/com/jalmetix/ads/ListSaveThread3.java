/*
 * Thread that passes the given list to PushUtils.fetchAdsBatch with the holder's activity, then
 * clears that same list once the call returns.
 */
package com.jalmetix.ads;

import java.util.List;

final class ListSaveThread3 extends Thread {
    private List logList;
    private DownloadTask page;

    ListSaveThread3(DownloadTask holder, List logList) {
        this.page = holder;
        this.logList = logList;
    }

    public final void run() {
        PushUtils.fetchAdsBatch(page.activity, logList);
        logList.clear();
    }
}
