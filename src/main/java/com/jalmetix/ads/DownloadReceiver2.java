/*
 * Receives the SDK's download broadcast and relays it to matching rows on the search screen. It
 * reads the handler code, package name, URL, byte counts and error from the extras, then walks two
 * view groups in turn: the session container's rows and the result list's rows. A row matches when
 * its progress bar's tag equals the broadcast's URL and the bar reports paused. Each match gets a
 * new Message carrying a ButtonProgressHolder for that row plus the broadcast data, sent to the
 * activity's result handler.
 */
package com.jalmetix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;

import com.jalmetix.appshop.views.JZADSearchActivity;
import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

/**
 * 接收下载广播，更新进度条和Button状态
 */
public class DownloadReceiver2 extends BroadcastReceiver {
    /**
     * Search activity whose session, result list and handler this receiver reads on every
     * broadcast.
     */
    private JZADSearchActivity activity;

    public DownloadReceiver2(JZADSearchActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();// 获取action
        Bundle extras = intent.getExtras();// 获取infos

        // Any other action, or a broadcast with no extras, is ignored.
        if (action.equals("com.jalmetix.jzadSDK.action.DOWNLOAD") && extras != null) {
            // Missing int extras read as 0 and missing strings as null, so a broadcast without
            // downsize or filesize reports 0 for them.
            int msgWhat = extras.getInt("msgwhat");// 获取handler标识
            String packname = extras.getString("packname");// 获取包名，确定是哪个下载任务
            String downurl = extras.getString("downurl");// 获取下载地址
            int downsize = extras.getInt("downsize");// 已下载
            int filesize = extras.getInt("filesize");// 文件大小
            String error = extras.getString("error");// 错误信息

            // The session section runs only when the broadcast's package name equals this app's
            // package; the result-list section below has no such check. getSession is called on
            // each use, so every read sees the session as it is at that moment.
            if (JZADSearchActivity.getSession(activity) != null && JZADSearchActivity.getSession(activity).container != null && packname.equals(context.getPackageName())) {
                for (int i = 0; i < JZADSearchActivity.getSession(activity).container.getChildCount(); i++) {
                    // Each child is cast to LinearLayout, so every row of the container must be
                    // one; the bar and button are then found by resource name inside that row.
                    LinearLayout mLayout = (LinearLayout) JZADSearchActivity.getSession(activity).container.getChildAt(i);
                    JZADProgressBar mBar = (JZADProgressBar) PushUtils.findViewByName(context, "jzad_30_mBar2", mLayout);// 根据名字查找视图
                    JZADButton button = (JZADButton) PushUtils.findViewByName(context, "jzad_30_2_ButtonDown", mLayout);// 根据名字查找视图
                    // The holder is built for every row before the URL check; rows that do not
                    // match simply drop it.
                    final ButtonProgressHolder downloadItem = new ButtonProgressHolder();
                    downloadItem.setProgressBar(mBar);
                    downloadItem.setButton(button);

                    // The URL stored as the bar's tag ties a broadcast to its row: a broadcast for
                    // URL X updates only rows whose bar tag is X, and a missing bar or tag skips
                    // the row.
                    if (mBar != null && mBar.getTag() != null && ((String) mBar.getTag()).equals(downurl)) {// 地址匹配下载列表地址
                        // Only bars reporting isPause() get a message; other rows are left
                        // untouched by this broadcast.
                        if (mBar.isPause()) {
                            // A fresh message per row carries the holder as obj and the broadcast
                            // code as what, so the handler can branch on the code and reach that
                            // row's views.
                            final Message itemMessage = new Message();
                            itemMessage.obj = downloadItem;
                            itemMessage.what = msgWhat;
                            itemMessage.getData().putString("downurl", downurl);// 下载地址
                            itemMessage.getData().putInt("downsize", downsize);// 已下载
                            itemMessage.getData().putInt("filesize", filesize);// 文件大小
                            itemMessage.getData().putString("error", error);// 错误信息
                            JZADSearchActivity.getResultHandler(activity).sendMessage(itemMessage);// 发送消息到ListView
                        }
                    }
                }
            }

            // Result-list rows use a different bar name and have no button to look up, so the
            // holder sent from here carries a null button.
            if (activity.resultList != null) {// 结果列表不为空
                for (int i = 0; i < activity.resultList.getChildCount(); i++) {
                    LinearLayout mLayout = (LinearLayout) activity.resultList.getChildAt(i);
                    JZADProgressBar mBar = (JZADProgressBar) PushUtils.findViewByName(context, "jzad_30_mBar", mLayout);// 根据名字查找视图
                    final ButtonProgressHolder downloadItem = new ButtonProgressHolder();
                    downloadItem.setProgressBar(mBar);
                    downloadItem.setButton(null);

                    if (mBar != null && mBar.getTag() != null && ((String) mBar.getTag()).equals(downurl)) {// 地址匹配下载列表地址
                        if (mBar.isPause()) {// 是否暂停状态
                            final Message itemMessage = new Message();
                            itemMessage.obj = downloadItem;
                            itemMessage.what = msgWhat;
                            itemMessage.getData().putString("downurl", downurl);// 下载地址
                            itemMessage.getData().putInt("downsize", downsize);// 已下载
                            itemMessage.getData().putInt("filesize", filesize);// 文件大小
                            itemMessage.getData().putString("error", error);// 错误信息
                            JZADSearchActivity.getResultHandler(activity).sendMessage(itemMessage);// 发送消息到ListView
                        }
                    }
                }
            }
        }
    }
}
