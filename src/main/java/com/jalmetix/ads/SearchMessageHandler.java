/*
 * Routes search results, posted as message codes, back to the search activity. 11 and -11 end a
 * search, 22 and -22 end a load-more, and 33 and -33 end a default-keyword load. Each positive
 * code passes succ and each negative code passes fail. Other codes are ignored.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

/**
 * 搜索消息处理器
 */
public final class SearchMessageHandler extends Handler {
    private JZADSearchActivity activity;

    public SearchMessageHandler(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only a successful search saves the keyword history, and it does so before the mode is
        // set to 1 and the searching state is reset.
        if (msg.what == 11) {
            if (JZADSearchActivity.getLoadingView(this.activity) != null) {
                JZADSearchActivity.getLoadingView(this.activity)
                        .setVisibility(View.GONE);
            }
            JZADSearchActivity.saveKeywordHistory(this.activity);
            JZADSearchActivity.setSearchMode(this.activity, 1);
            JZADSearchActivity.resetSearching(this.activity);
            this.activity.handleSearchResult("succ");
        } else if (msg.what == -11) {
            if (JZADSearchActivity.getLoadingView(this.activity) != null) {
                JZADSearchActivity.getLoadingView(this.activity)
                        .setVisibility(View.GONE);
            }
            JZADSearchActivity.setSearchMode(this.activity, 1);
            JZADSearchActivity.resetSearching(this.activity);
            this.activity.handleSearchResult("fail");
        } else if (msg.what == 22) {
            // Load-more results leave the loading view and the search mode untouched.
            JZADSearchActivity.handleLoadMoreResult(this.activity, "succ");
        } else if (msg.what == -22) {
            JZADSearchActivity.handleLoadMoreResult(this.activity, "fail");
        } else if (msg.what == 33) {
            if (JZADSearchActivity.getLoadingView(this.activity) != null) {
                JZADSearchActivity.getLoadingView(this.activity)
                        .setVisibility(View.GONE);
            }
            // Default keywords switch the mode to 0 on success; the failure branch below keeps the
            // current mode.
            JZADSearchActivity.setSearchMode(this.activity, 0);
            this.activity.handleDefaultKeywords("succ");
        } else if (msg.what == -33) {
            if (JZADSearchActivity.getLoadingView(this.activity) != null) {
                JZADSearchActivity.getLoadingView(this.activity)
                        .setVisibility(View.GONE);
            }
            String errMethod = msg.arg1 + "";
            this.activity.handleDefaultKeywords("fail");
        }
    }
}
