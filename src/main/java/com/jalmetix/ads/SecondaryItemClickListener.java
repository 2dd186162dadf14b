/*
 * Handles a tap on an AppListAdapter row like PrimaryItemClickListener, but with action "7". One
 * ReportData is built with source "111" for type-3 items and "0" otherwise, plus the item's
 * category, id and detail URL. A SecondaryExitThread then takes the log and the item off the UI
 * thread.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class SecondaryItemClickListener implements
        AdapterView.OnItemClickListener {

    final AppListAdapter adapter;

    public SecondaryItemClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        MenuItem2 item = (MenuItem2) this.adapter.items.get(position);

        List logs = new ArrayList();

        ReportData log = new ReportData();

        log.setAction("7");
        int adType = item.getType();
        if (adType == 3) {
            log.setSource("111");
        } else {
            log.setSource("0");
        }
        log.setCategory(item.getCategory());
        log.setId(item.getId());
        log.setExtra(item.getDetailUrl());

        logs.add(log);

        SecondaryExitThread exitThread = new SecondaryExitThread(this, item,
                logs);

        exitThread.start();
    }
}
