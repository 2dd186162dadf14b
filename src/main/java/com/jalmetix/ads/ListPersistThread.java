/*
 * Sends a list through AdUtils.fetchAdsBatch on this thread, with the search screen's host
 * activity as context, then clears the caller's list object.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

import java.util.List;

/**
 * 在后台线程中提交列表，完成后清空
 */
public final class ListPersistThread extends Thread {
    private List items;
    private JZADSearchActivity activity;

    public ListPersistThread(JZADSearchActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        AdUtils.fetchAdsBatch(JZADSearchActivity.getHostActivity(this.activity), this.items);
        this.items.clear();
    }
}
