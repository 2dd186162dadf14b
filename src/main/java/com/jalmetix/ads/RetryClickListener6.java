/*
 * Retry action on the no-network view: with no connection it opens system settings; otherwise it
 * swaps the empty views for the loading view and restarts the load on a new thread.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;

final class RetryClickListener6 implements OnClickListener
{
    final InterestPage owner;

    RetryClickListener6(InterestPage paramInterestPage)
    {
        this.owner = paramInterestPage;
    }

    public final void onClick(View paramView)
    {
        String networkType = PushUtils.getNetworkType(owner.activity);
        SdkManager.getInstance();
        if (networkType.equals("_NO_NETWORK"))
        {
            // Devices above API level 10 get the general settings screen; level 10 and below get
            // the wireless settings screen.
            if (Build.VERSION.SDK_INT > 10)
            	owner.activity.startActivity(new Intent("android.settings.SETTINGS"));
            else
            	owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }
        else
        {
        	owner.noNetView.setVisibility(View.GONE);
        	owner.noDataView.setVisibility(View.GONE);
        	owner.loadingView.setVisibility(View.VISIBLE);
            new RefreshThread3(this).start();
        }
    }
}
