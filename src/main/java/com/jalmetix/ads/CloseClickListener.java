/*
 * On click, marks the shared ClickState as clicked, opens the ad activity with code "25", then
 * finishes the current activity.
 */
package com.jalmetix.ads;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private DownloadTask page;

    CloseClickListener(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        // 标记点击状态
        ClickState.getInstance().clicked = true;

        PushUtils.openAdActivity(page.activity, "25");

        page.activity.finish();// 关闭当前Task
    }
}
