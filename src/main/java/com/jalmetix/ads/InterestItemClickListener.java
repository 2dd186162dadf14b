/*
 * Handles taps on the interest list. It ignores the leading row and lets only one tap through
 * while ClickState's clickable flag is set. It then passes the item to AdUtils.openDetailActivity
 * and submits a click report on a background thread.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣列表项点击监听器
 */
final class InterestItemClickListener implements AdapterView.OnItemClickListener {
    final ItemListController owner;

    InterestItemClickListener(ItemListController controller) {
        this.owner = controller;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view,
                                  int position, long id) {
        // Position 0 is the leading row that the scroll listener also subtracts.
        if (position == 0) {
            return;
        }

        // This method only clears the flag, so later taps are ignored until other code sets it
        // back.
        if (ClickState.getInstance().clickable) {
            // 防止连点处理
            ClickState.getInstance().clickable = false;
            // The item is looked up by the row id, not by position.
            MenuItem2 item = (MenuItem2) this.owner.listAdapter
                    .getItem((int) id);
            // 打开详细页
            AdUtils.openDetailActivity(this.owner.activity,
                    item, "55");
            // 自动上报点击
            List reports = new ArrayList();
            ReportData report = new ReportData();
            report
                    .setFrom("5");
            int type = item.getType();
            if (type == 3) {
                report
                        .setAction("111");
            } else {
                report
                        .setAction("0");
            }
            report.setPackageName(item
                    .getPackageName());
            report.setAppName(item.getAppName());
            report.setId(item.getId());
            report.setSource(item.getSource()); // 数据源

            reports.add(report);
            new InterestRecordThread(this, reports).start();
        } else {
			return;
		}
    }
}
