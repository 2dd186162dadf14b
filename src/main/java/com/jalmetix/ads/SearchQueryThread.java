/*
 * Reads the text of the search input and hands it to the activity's searchKeyword, so the search
 * runs on this thread instead of the caller's.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

/**
 * 在后台线程中读取输入框中的关键字并执行检索
 */
public final class SearchQueryThread extends Thread {
    private JZADSearchActivity activity;

    public SearchQueryThread(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String keyword = String.valueOf(JZADSearchActivity.getSearchInput(activity).getText());
        this.activity.searchKeyword(keyword);
    }
}
