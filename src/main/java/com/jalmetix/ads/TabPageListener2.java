/*
 * Click listener that marks ClickState as clicked, opens the tab activity with the isUxbanner
 * extra only on UX-banner pages, and finishes the current activity in every case.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADTabActivity;

final class TabPageListener2 implements View.OnClickListener {
    private DownloadTask page;

    TabPageListener2(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        // 标记点击状态
        ClickState.getInstance().clicked = true;

        // When isUxBanner is false, no activity opens and the click only closes this screen.
        if (page.isUxBanner) {
            Intent intent = new Intent();
            intent.putExtra("isUxbanner", true);
            intent.setClass(page.activity, JZADTabActivity.class);
            page.activity.startActivity(intent);
        }

        page.activity.finish();
    }
}
