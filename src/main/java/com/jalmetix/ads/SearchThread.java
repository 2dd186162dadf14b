/*
 * Worker thread started by ResetClickListener that redoes the load off the click thread. With
 * search mode 0 it fetches the default keywords, otherwise it repeats the search for the
 * activity's stored keyword.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 定义一个SearchThread类，继承自Thread类，用于重新加载数据
 final class SearchThread extends Thread {
    private ResetClickListener owner;

    // 构造函数，传入一个ResetClickListener对象
    SearchThread(ResetClickListener owner) {
        super();
        this.owner = owner;
    }

    // 重写run方法，根据搜索模式重新加载
    public final void run() {
        // 如果搜索模式为0，加载默认关键词
        if (JZADSearchActivity.getSearchMode(owner.activity) == 0) {
            owner.activity.loadDefaultKeywords();  // 调用loadDefaultKeywords方法加载默认关键词
        } else {
            // 否则，使用当前关键词进行搜索
            owner.activity.searchKeyword(JZADSearchActivity.getKeyword(owner.activity));  // 调用searchKeyword方法搜索关键词
        }
    }
}
