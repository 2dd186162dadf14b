/*
 * Click listener that opens the system settings screen from the detail view's activity.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener4 implements View.OnClickListener {
    private PushDetailView detailView;

    SettingsClickListener4(PushDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * 进入网络设置界面
     */
    public final void onClick(View v) {
        // SDK_INT above 10 means API 11 or newer, which gets the general settings screen; API 10
        // and below get the wireless settings screen. Either way the detail activity is left open
        // behind it.
        if (Build.VERSION.SDK_INT > 10) {// 3.0以上SDK
            detailView.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));// 跳到系统的网络设置界面
        } else {// 3.0以下的SDK使用这个方法
            detailView.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));// 跳到系统的网络设置界面
        }
    }
}
