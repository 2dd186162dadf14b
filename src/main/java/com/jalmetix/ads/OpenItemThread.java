/*
 * Opens the view screen for one clicked item off the UI thread.
 */
package com.jalmetix.ads;

import android.app.Activity;

final class OpenItemThread extends Thread
{
    private OpenItemClickListener owner;
    private long position;

    OpenItemThread(OpenItemClickListener paramOpenItemClickListener, long paramLong)
    {
        this.owner = paramOpenItemClickListener;
        this.position = paramLong;
    }

    public final void run()
    {
        // The clicked row id is narrowed to int and used as the adapter index, so the item fetched
        // is the one at that index.
        int intPos = (int)position;
        MenuItem2 item = (MenuItem2)owner.host.adapter.getItem(intPos);

        String itemId = item.getKeyId();
        String url = item.getKeyword();
        Activity activity = owner.host.activity;
        SdkManager.getInstance();
        // The item's key id and keyword are passed with the host's source; "29" is forwarded
        // unchanged.
        PushUtils.openViewActivity(activity, "29", itemId, url, owner.host.source);
    }
}
