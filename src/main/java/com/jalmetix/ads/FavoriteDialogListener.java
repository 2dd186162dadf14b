/*
 * Confirm handler for the favorite dialog: closes the dialog, stores the DownloadTask's app in the
 * favorites store, and shows one of two toasts. On a new entry it also builds a one-item
 * ReportData list of type "1" with the app's id, name, package and version, and hands it to a
 * FavoriteSaveThread.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class FavoriteDialogListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so FavoriteSaveThread can reach the page and its activity through this
     * listener.
     */
    final DownloadTask page;

    FavoriteDialogListener(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();

        // A result of 0 is taken as newly stored; any other value takes the already-saved branch
        // and nothing is reported.
        int reset = page.detailLoader.insertStoreIfAbsent(page.appInfo);// 存入收藏数据库
        if (reset == 0) {
            Toast.makeText(page.activity.getApplicationContext(), "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();// 提示信息

            // 上报记录
            List adlogList = new ArrayList();
            ReportData adLog = new ReportData();

            adLog.setId(page.appInfo.getId());// id
            adLog.setType("1");// 请求类型
            adLog.setName(page.appInfo.getName());// 名称
            adLog.setPackageName(page.appInfo.getPackageName());// 包名
            adLog.setOperAppVersion(page.appInfo.getVersion());// 版本

            adlogList.add(adLog);

            // 批量列表上报用户操作行为
            FavoriteSaveThread saveThread = new FavoriteSaveThread(this, adlogList);
            saveThread.start();

        } else {
            Toast.makeText(page.activity.getApplicationContext(), "\u5df2\u7ecf\u6536\u85cf\u8fc7\uff0c\u65e0\u9700\u91cd\u590d\u6536\u85cf", Toast.LENGTH_SHORT).show();// 提示信息
        }
    }
}
