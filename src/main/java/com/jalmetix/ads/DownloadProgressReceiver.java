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

    DownloadProgressReceiver(ItemListController paramInterestFragment) {
        this.owner = paramInterestFragment;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        Bundle localBundle = intent.getExtras();
        // Only the DOWNLOAD action with non-null extras is handled.
        if ((action.equals("com.jalmetix.jzadSDK.action.DOWNLOAD"))
                && (localBundle != null)) {
            int msgwhat = localBundle.getInt("msgwhat");
            String packname = localBundle.getString("packname");
            String downurl = localBundle.getString("downurl");
            int fileSize = localBundle.getInt("downsize");
            int totalSize = localBundle.getInt("filesize");
            String errorMsg = localBundle.getString("error");

            // Ignored when the list view does not exist yet or the broadcast names another
            // package.
            if ((this.owner.listView == null)
                    || (!packname.equals(ctx.getPackageName()))) {
                return;
            }

            // 循环刷新ITEM
            for (int count = 0; count < this.owner.listView.getChildCount(); count++) {

                LinearLayout localLinearLayout = (LinearLayout) this.owner.listView
                        .getChildAt(count);
                localLinearLayout.setWillNotCacheDrawing(true);

                // 第一个进度条
                JZADProgressBar progressBar = (JZADProgressBar) AdUtils
                        .findViewByName(
                                ctx,
                                "jzad_30_mBar",
                                localLinearLayout);

                // 第二个进度条
                JZADProgressBar progressBar2 = (JZADProgressBar) AdUtils
                        .findViewByName(
                                ctx,
                                "jzad_30_mBar_2",
                                localLinearLayout);

                // A bar is updated only when its tag equals the broadcast URL and isPause is true.
                if ((progressBar != null) && (progressBar.getTag() != null)
                        && (((String) progressBar.getTag()).equals(downurl))
                        && (progressBar.isPause())) {
                    Message localMessage = new Message();
                    // obj is the bar itself, so refreshHandler must accept a progress bar as
                    // msg.obj.
                    localMessage.obj = progressBar;
                    localMessage.what = msgwhat;
                    // The extras are copied under the same keys the broadcast used, so the handler
                    // reads them unchanged.
                    localMessage.getData().putString("downurl", downurl);
                    localMessage.getData().putInt("downsize", fileSize);
                    localMessage.getData().putInt("filesize", totalSize);
                    localMessage.getData().putString("error", errorMsg);
                    this.owner.refreshHandler.sendMessage(localMessage);
                }

                if ((progressBar2 != null) && (progressBar2.getTag() != null)
                        && (((String) progressBar2.getTag()).equals(downurl))
                        && (progressBar2.isPause())) {
                    Message localMessage = new Message();
                    localMessage.obj = progressBar2;
                    localMessage.what = msgwhat;
                    localMessage.getData().putString("downurl", downurl);
                    localMessage.getData().putInt("downsize", fileSize);
                    localMessage.getData().putInt("filesize", totalSize);
                    localMessage.getData().putString("error", errorMsg);
                    this.owner.refreshHandler.sendMessage(localMessage);
                }
            }
        }
    }
}
