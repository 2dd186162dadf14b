/*
 * Click listener on the detail page's network panel: with no network it opens system settings,
 * otherwise it hides the empty and no-network panels, shows the loading panel and starts a
 * ReloadThread4.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

final class NetworkClickListener2 implements View.OnClickListener {
    /**
     * Package-visible; ReloadThread4 is handed this listener.
     */
    final DownloadTask page;

    NetworkClickListener2(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        String type = PushUtils.getNetworkType(page.activity);// 获取网络类型
        // Only the exact type "_NO_NETWORK" opens settings; any other type starts the reload.
        if (type.equals("_NO_NETWORK")) {// 判断网络类型是否可用
            // SDK 11 and above open the general settings screen, older ones the wireless settings
            // screen.
            if (Build.VERSION.SDK_INT > 10) {// 3.0以上SDK
                page.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));// 跳到系统的网络设置界面
            } else {// 3.0以下的SDK使用这个方法
                page.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));// 跳到系统的网络设置界面
            }
        } else {
            page.noDataLayout.setVisibility(View.GONE);// 空记录
            page.noNetLayout.setVisibility(View.GONE);// 无网络
            // Panels switch before the thread starts, so the loading panel is up while the reload
            // runs.
            page.loadingLayout.setVisibility(View.VISIBLE);// 设置进度条为可见

            new ReloadThread4(this).start();// 重新启动线程加载详情页数据
        }
    }
}
