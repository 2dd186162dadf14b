/*
 * Reload action on the no-data view: both empty views are hidden and the loading view shown before
 * a new thread restarts the load, with no network check.
 */
package com.jalmetix.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class ReloadClickListener4 implements OnClickListener
{
    final InterestPage owner;

    ReloadClickListener4(InterestPage paramInterestPage)
    {
        this.owner = paramInterestPage;
    }

    public final void onClick(View paramView)
    {
    	this.owner.noDataView.setVisibility(View.GONE);
    	this.owner.noNetView.setVisibility(View.GONE);
    	this.owner.loadingView.setVisibility(View.VISIBLE);
        new RetryLoadThread(this).start();
    }
}
