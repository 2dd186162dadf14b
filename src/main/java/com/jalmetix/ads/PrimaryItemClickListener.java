/*
 * Handles a tap on an AppListAdapter row by building a single ReportData with action "8". Its
 * source is "111" for type-3 items and "0" otherwise, and it carries the item's category, id and
 * detail URL. The log and the item are then handed to a PrimaryExitThread so the work leaves the
 * UI thread.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class PrimaryItemClickListener implements
        AdapterView.OnItemClickListener {

    final AppListAdapter adapter;

    public PrimaryItemClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        MenuItem2 item = (MenuItem2) this.adapter.items.get(position);

        List logs = new ArrayList();

        ReportData log = new ReportData();

        log.setAction("8");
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

        PrimaryExitThread exitThread = new PrimaryExitThread(this, item, logs);

        exitThread.start();
    }
}
