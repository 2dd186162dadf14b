/*
 * Background thread that passes a list to PushUtils.fetchAdsBatch together with the search
 * activity's host activity, then empties that same list.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

import java.util.List;

public final class ResultSaveThread extends Thread {
    private JZADSearchActivity activity;
    private List items;

    public ResultSaveThread(JZADSearchActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public final void run() {
        PushUtils.fetchAdsBatch(JZADSearchActivity.getHostActivity(this.activity), this.items);
        // Clears the caller's list in place once the batch call returns, so whoever holds the list
        // afterwards sees it empty.
        this.items.clear();
    }
}
