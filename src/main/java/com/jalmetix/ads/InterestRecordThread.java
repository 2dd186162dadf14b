/*
 * Sends the click reports through AdUtils.fetchAds on this thread, then clears the same list
 * object the listener passed in.
 */
package com.jalmetix.ads;

import java.util.List;

/**
 * 在后台线程中提交点击记录，完成后清空
 */
final class InterestRecordThread extends Thread {
    private List items;
    private InterestItemClickListener parent;

    InterestRecordThread(InterestItemClickListener listener,
                                List items) {
        this.parent = listener;
        this.items = items;
    }

    @Override
    public final void run() {
        AdUtils.fetchAds(this.parent.owner.activity,
                this.items);
        this.items.clear();
    }
}
