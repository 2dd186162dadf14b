/*
 * Click listener that marks the shared ClickState as clicked, opens the search activity and
 * finishes the current one.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class SearchPageListener implements View.OnClickListener {
    private DownloadTask page;

    SearchPageListener(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        // 标记点击状态
        ClickState.getInstance().clicked = true;

        Intent intent = new Intent();
        intent.setClass(page.activity, JZADSearchActivity.class);
        page.activity.startActivity(intent);

        page.activity.finish();
    }
}
