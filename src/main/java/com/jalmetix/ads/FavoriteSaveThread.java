/*
 * Thread that reports the given log list through PushUtils.reportLogs with the application
 * context, then empties the list.
 */
package com.jalmetix.ads;

import java.util.List;

/**
 * 点击报表上报线程
 */
final class FavoriteSaveThread extends Thread {
    private FavoriteDialogListener holder;
    private List adlogList;

    FavoriteSaveThread(FavoriteDialogListener listener, List adlogList) {
        this.holder = listener;
        this.adlogList = adlogList;
    }

    public final void run() {
        PushUtils.reportLogs(holder.page.activity.getApplicationContext(), adlogList);// 批量上报用户操作记录
        // Clearing runs only after the report call returns, and empties the same list object the
        // listener built.
        adlogList.clear();
    }
}
