/*
 * Opens the search screen on each click, using an explicit intent with no extras started from the
 * presenter's activity.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

/**
 * 点击后打开搜索页
 */
final class SearchLaunchListener implements View.OnClickListener {
    private InterestPresenter host;

    SearchLaunchListener(InterestPresenter paramInterestPresenter) {
        this.host = paramInterestPresenter;
    }

    @Override
    public final void onClick(View view) {
        Intent localIntent = new Intent();
        localIntent.setClass(host.activity, JZADSearchActivity.class);
        host.activity.startActivity(localIntent);
    }
}
