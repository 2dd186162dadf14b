/*
 * Forwards a row click on the host view to a new background thread with the clicked row's id, so
 * the click handler returns at once.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class ItemClickListener4 implements OnItemClickListener
{
    final AdLoadingView host;

    ItemClickListener4(AdLoadingView paramAdLoadingView)
    {
        this.host = paramAdLoadingView;
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        new ItemActionThread(this, paramLong).start();
    }
}
