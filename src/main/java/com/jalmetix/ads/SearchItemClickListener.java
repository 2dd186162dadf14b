/*
 * Handles taps on search results. While ClickState's clickable flag is set, it clears the flag,
 * passes the result to AdUtils.openDetailActivity with code 1010 and submits a click report on an
 * ItemListPersistThread.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

import com.jalmetix.appshop.views.JZADSearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索项点击监听器
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final JZADSearchActivity activity;

    public SearchItemClickListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long longPress) {
        if (ClickState.getInstance().clickable) {
            ClickState.getInstance().clickable = false;
            // The item is looked up by the row id passed as longPress, not by position.
            MenuItem2 adItem = (MenuItem2) this.activity.resultAdapter.getItem((int) longPress);
            AdUtils.openDetailActivity(JZADSearchActivity.getHostActivity(this.activity), adItem,
                    "1010");
            List itemList = new ArrayList();
            ReportData report = new ReportData();
            // The report uses from 10, and action 111 for type 3 or 0 otherwise. Unlike the
            // interest list report, no data source is set.
            report.setFrom("10");
            int adType = adItem.getType();
            if (adType == 3) {
                report.setAction("111");
            } else {
                report.setAction("0");
            }
            report.setPackageName(adItem.getPackageName());
            report.setAppName(adItem.getAppName());
            report.setId(adItem.getId());
            itemList.add(report);
            new ItemListPersistThread(this, itemList).start();
        }
    }
}
