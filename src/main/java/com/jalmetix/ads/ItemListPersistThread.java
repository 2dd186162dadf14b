/*
 * Submits the search click reports through AdUtils.fetchAds, with the search screen's host
 * activity as context, then clears that same list on this thread.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

import java.util.List;

/**
 * 在后台线程中提交列表项，完成后清空
 */
final class ItemListPersistThread extends Thread {
    private List items;
    private SearchItemClickListener parent;

    ItemListPersistThread(SearchItemClickListener listener, List items) {
        this.parent = listener;
        this.items = items;
    }

    @Override
    public final void run() {
        AdUtils.fetchAds(JZADSearchActivity.getHostActivity(this.parent.activity), this.items);
        this.items.clear();
    }
}
