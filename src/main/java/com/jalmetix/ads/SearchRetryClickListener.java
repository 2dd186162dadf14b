/*
 * Click handler for the search screen's retry control. With no network it opens the system
 * settings. Otherwise it hides the keyword, no-network and no-download views, shows the loading
 * view and starts a ReloadThread3 with this listener.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class SearchRetryClickListener implements View.OnClickListener {
    /**
     * Package-visible and final so that ReloadThread3, which receives this listener, can reach the
     * activity through it.
     */
    final JZADSearchActivity activity;

    public SearchRetryClickListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        String networkType = PushUtils.getNetworkType(JZADSearchActivity.getHostActivity(this.activity));
        SdkManager.getInstance();
        // Only this exact string counts as offline; any other value PushUtils returns is treated
        // as connected.
        if (networkType.equals("_NO_NETWORK")) {
            // Above API 10 the general settings screen opens; on API 10 and below, the wireless
            // settings screen.
            if (Build.VERSION.SDK_INT > 10) {
                JZADSearchActivity.getHostActivity(this.activity).startActivity(new Intent(Settings.ACTION_SETTINGS));
            } else {
                JZADSearchActivity.getHostActivity(this.activity).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        } else {
            JZADSearchActivity.getKeywordFlow(this.activity).setVisibility(View.GONE);
            JZADSearchActivity.getNoNetView(this.activity).setVisibility(View.GONE);
            JZADSearchActivity.getNoDownloadView(this.activity).setVisibility(View.GONE);
            // The views are switched here, on the UI thread, before the reload thread starts, so
            // the loading state is showing while the reload runs.
            JZADSearchActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
            new ReloadThread3(this).start();
        }
    }
}
