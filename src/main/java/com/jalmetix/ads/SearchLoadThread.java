/*
 * Thread whose run calls JZADSearchActivity.loadMorePage for the given activity. That work leaves
 * the caller's thread only if the thread is started with start(), not run().
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class SearchLoadThread extends Thread {
    private JZADSearchActivity activity;

    public SearchLoadThread(JZADSearchActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        JZADSearchActivity.loadMorePage(this.activity);
    }
}
