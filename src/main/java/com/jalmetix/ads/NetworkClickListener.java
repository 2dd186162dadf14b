/*
 * Click handler for the controller's no-network view. With no network it opens the system settings
 * screen. Otherwise it shows the loading view, hides the no-network and no-data views, and reloads
 * the first data on a ReloadThread.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;

final class NetworkClickListener implements View.OnClickListener
{
    final ItemListController presenter;
    
    NetworkClickListener(final ItemListController presenter) {
        this.presenter = presenter;
    }
    
    public final void onClick(final View view) {
        final String networkType = AdUtils.getNetworkType(this.presenter.activity);
        SdkManager.getInstance();
        if (networkType.equals("_NO_NETWORK")) {
            // API levels above 10 open the general settings screen, and level 10 or below opens
            // the wireless settings screen.
            if (Build.VERSION.SDK_INT > 10) {
                this.presenter.activity.startActivity(new Intent("android.settings.SETTINGS"));
            }
            else {
                this.presenter.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
            }
        }
        else {
            this.presenter.loadingView.setVisibility(View.VISIBLE);
            this.presenter.noNetView.setVisibility(View.GONE);
            this.presenter.noDataView.setVisibility(View.GONE);
            new ReloadThread(this).start();
        }
    }
}
