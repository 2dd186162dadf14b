/*
 * Worker started by PrimaryItemClickListener. It opens the item's detail screen and finishes the
 * list activity. It then sends the prepared log list through PushUtils.fetchAds and empties the
 * list.
 */
package com.jalmetix.ads;

import java.util.List;

final class PrimaryExitThread extends Thread {

    private PrimaryItemClickListener listener;

    private MenuItem2 item;

    private List items;

    PrimaryExitThread(PrimaryItemClickListener listener, MenuItem2 item,
            List items) {
        super();
        this.listener = listener;
        this.item = item;
        this.items = items;
    }

    public final void run() {
        // The detail code depends on the adapter flags, with install taking precedence over
        // recommend: "2003", then "7003", otherwise "88".
        if (this.listener.adapter.installEnabled) {
            PushUtils.openDetailActivity(this.listener.adapter.activity, this.item, "2003");
        } else if (this.listener.adapter.recommendEnabled) {
            PushUtils.openDetailActivity(this.listener.adapter.activity, this.item, "7003");
        } else {
            PushUtils.openDetailActivity(this.listener.adapter.activity, this.item, "88");
        }

        this.listener.adapter.activity.finish();

        PushUtils.fetchAds(this.listener.adapter.activity, this.items);

        // Clearing comes after fetchAds so the logs are passed in full.
        this.items.clear();
    }
}
