/*
 * Worker started by SecondaryItemClickListener that mirrors PrimaryExitThread with different
 * detail codes. It opens the item's detail screen and finishes the list activity. It then passes
 * the log list to PushUtils.fetchAds and clears the list.
 */
package com.jalmetix.ads;

import android.app.Activity;

import java.util.List;

final class SecondaryExitThread extends Thread {

    private SecondaryItemClickListener listener;

    private MenuItem2 item;

    private List items;

    SecondaryExitThread(SecondaryItemClickListener listener, MenuItem2 item,
            List items) {
        super();
        this.listener = listener;
        this.item = item;
        this.items = items;
    }

    public final void run() {
        // Install mode wins over recommend mode: the codes are "2002", then "7002", otherwise
        // "77".
        if (this.listener.adapter.installEnabled) {
            Activity activity = this.listener.adapter.activity;

            MenuItem2 menuItem = this.item;

            PushUtils.openDetailActivity(activity, menuItem, "2002");
        } else if (this.listener.adapter.recommendEnabled) {
            Activity activity = this.listener.adapter.activity;

            MenuItem2 menuItem = this.item;

            PushUtils.openDetailActivity(activity, menuItem, "7002");
        } else {
            Activity activity = this.listener.adapter.activity;

            MenuItem2 menuItem = this.item;

            PushUtils.openDetailActivity(activity, menuItem, "77");
        }

        // The activity is finished before fetchAds runs, and the log list is emptied only after
        // fetchAds has used it.
        this.listener.adapter.activity.finish();

        PushUtils.fetchAds(this.listener.adapter.activity, this.items);

        this.items.clear();
    }
}
