/*
 * Relays download broadcasts to the owning list's refresh handler. For the download action it
 * reads the status code, package, URL, sizes and error from the extras. If the list exists and the
 * package is this app's, it walks the list's attached rows and looks up two progress bars in each
 * row by resource name. Every bar that is tagged with the broadcast's URL and reports isPause()
 * gets its own Message carrying the same values.
 */
package com.jalmetix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;

import com.jalmetix.common.component.JZADProgressBar;

/**
 * 下载进度广播接收器
 */
final class DownloadProgressReceiver extends BroadcastReceiver {
    private ItemListController owner;

    DownloadProgressReceiver(ItemListController controller) {
        this.owner = controller;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        if ((action.equals("com.jalmetix.jzadSDK.action.DOWNLOAD"))
                && (extras != null)) {
            int msgwhat = extras.getInt("msgwhat");
            String packname = extras.getString("packname");
            String downurl = extras.getString("downurl");
            int downSize = extras.getInt("downsize");
            int totalSize = extras.getInt("filesize");
            String errorMsg = extras.getString("error");

            // Broadcasts from other packages are dropped, and so are all broadcasts while the
            // owner has no list view.
            if ((this.owner.listView == null)
                    || (!packname.equals(ctx.getPackageName()))) {
                return;
            }

            // 循环刷新ITEM
            for (int count = 0; count < this.owner.listView.getChildCount(); count++) {

                LinearLayout row = (LinearLayout) this.owner.listView
                        .getChildAt(count);
                row.setWillNotCacheDrawing(true);

                // 第一个进度条
                JZADProgressBar progressBar = (JZADProgressBar) AdUtils
                        .findViewByName(
                                ctx,
                                "jzad_30_mBar",
                                row);

                // 第二个进度条
                JZADProgressBar progressBar2 = (JZADProgressBar) AdUtils
                        .findViewByName(
                                ctx,
                                "jzad_30_mBar_2",
                                row);

                // The tag must be a String. A bar with a different tag, or with isPause() false,
                // is skipped.
                if ((progressBar != null) && (progressBar.getTag() != null)
                        && (((String) progressBar.getTag()).equals(downurl))
                        && (progressBar.isPause())) {
                    // The broadcast's msgwhat moves into what and the matched bar becomes obj.
                    // Message.getData creates the bundle on first use, and the data keys are the
                    // ones the broadcast used.
                    Message message = new Message();
                    message.obj = progressBar;
                    message.what = msgwhat;
                    message.getData().putString("downurl", downurl);
                    message.getData().putInt("downsize", downSize);
                    message.getData().putInt("filesize", totalSize);
                    message.getData().putString("error", errorMsg);
                    this.owner.refreshHandler.sendMessage(message);
                }

                // Both bars of one row can match, in which case two messages are sent.
                if ((progressBar2 != null) && (progressBar2.getTag() != null)
                        && (((String) progressBar2.getTag()).equals(downurl))
                        && (progressBar2.isPause())) {
                    Message message = new Message();
                    message.obj = progressBar2;
                    message.what = msgwhat;
                    message.getData().putString("downurl", downurl);
                    message.getData().putInt("downsize", downSize);
                    message.getData().putInt("filesize", totalSize);
                    message.getData().putString("error", errorMsg);
                    this.owner.refreshHandler.sendMessage(message);
                }
            }
        }
    }
}
