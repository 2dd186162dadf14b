/*
 * Click handler that opens the system settings from the search activity's host activity. It picks
 * the general settings screen above API 10 and the wireless settings screen on API 10 and below,
 * the same choice SearchRetryClickListener makes when there is no network.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class SettingsLaunchClickListener implements View.OnClickListener {
    private JZADSearchActivity activity;

    public SettingsLaunchClickListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT > 10) {
            JZADSearchActivity.getHostActivity(this.activity).startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            JZADSearchActivity.getHostActivity(this.activity).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
