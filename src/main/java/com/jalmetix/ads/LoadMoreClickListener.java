/*
 * Starts loading the next page of search results when tapped, but only while the activity's
 * loading flag is 1; otherwise taps do nothing.
 */
package com.jalmetix.ads;

import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

/**
 * 加载更多按钮点击监听器
 */
public final class LoadMoreClickListener implements View.OnClickListener {
    private JZADSearchActivity activity;

    public LoadMoreClickListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (JZADSearchActivity.getLoadingFlag(activity) == 1) {
            // Shows the same loading text that the interest list's scroll listener uses, plus the
            // spinner, before the load starts.
            JZADSearchActivity.getLoadMoreButton(activity).setText(
                    "\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
            JZADSearchActivity.getLoadMoreProgress(activity).setVisibility(View.VISIBLE);
            JZADSearchActivity.startLoadMore(activity);
        }
    }
}
