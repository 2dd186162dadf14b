/*
 * Sends a list through AdUtils.fetchAdsBatch on this thread with the owning controller's activity,
 * then clears the list it was given.
 */
package com.jalmetix.ads;

import java.util.List;

/**
 * 在后台线程中提交列表，完成后清空
 */
final class ListSaveThread2 extends Thread {
    private List items;
    private ItemListController owner;

    ListSaveThread2(ItemListController controller,
                           List items) {
        this.owner = controller;
        this.items = items;
    }

    @Override
    public final void run() {
        AdUtils.fetchAdsBatch(this.owner.activity,
                this.items);
        this.items.clear();
    }
}
