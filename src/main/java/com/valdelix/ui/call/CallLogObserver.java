/*
 * Watches a content source and reloads CallLogDetailActivity's call log on every second change
 * notification. It toggles the activity's shared active flag: when the flag is true,
 * refreshCallLog runs and the flag is cleared; when it is false, the flag is only set.
 */
package com.valdelix.ui.call;

import android.database.ContentObserver;
import android.os.Handler;

final class CallLogObserver extends ContentObserver {
    private CallLogDetailActivity activity;

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String msg = "CallContentObserver--------------->onChange+" + activity.active;
        if(activity.active) {
            activity.refreshCallLog();
            activity.active = false;
        } else {
            activity.active = true;
        }
    }

    public CallLogObserver(CallLogDetailActivity callLogDetailActivity, Handler handler) {
        super(handler);
        this.activity = callLogDetailActivity;
    }

}
