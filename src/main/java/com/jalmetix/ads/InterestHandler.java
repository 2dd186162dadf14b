/*
 * Receives load results for the interest page on the thread that created it and turns each result
 * code into a view change: fill the list, fall back to the local store, or show an empty state.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class InterestHandler extends Handler
{
    private InterestPage owner;

    InterestHandler(InterestPage page)
    {
        this.owner = page;
    }

    // 33/22: loaded from network/local store, -33: network failed, -22: local store empty
    public final void handleMessage(Message paramMessage)
    {
        if ((paramMessage.what == 33) || (paramMessage.what == 22))
        {
            if (owner.loadingView != null)
                owner.loadingView.setVisibility(View.GONE);
            InterestPage.showItems(owner);
        }
        else if (paramMessage.what == -33)
        	owner.loadFromLocal();
        else if (paramMessage.what == -22)
        {
            owner.loadingView.setVisibility(View.GONE);
            String networkType = PushUtils.getNetworkType(owner.activity);
            SdkManager.getInstance();
            // With no network the no-network view is shown, and tapping it opens settings;
            // otherwise the network is up but the cache is empty, so the no-data view is shown
            // instead.
            if (networkType.equals("_NO_NETWORK"))
            {
            	owner.noNetView.setVisibility(View.VISIBLE);
            	owner.noDataView.setVisibility(View.GONE);
            }
            else
            {
            	owner.noNetView.setVisibility(View.GONE);
            	owner.noDataView.setVisibility(View.VISIBLE);
            }
        }
    }
}
