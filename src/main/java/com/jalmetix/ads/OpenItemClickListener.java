/*
 * Passes a row click on the host view to a new background thread that opens the clicked item, so
 * the click handler returns at once.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class OpenItemClickListener implements OnItemClickListener
{
    final AdLoadingView host;

    OpenItemClickListener(AdLoadingView paramAdLoadingView)
    {
        this.host = paramAdLoadingView;
    }

    public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        new OpenItemThread(this, paramLong).start();
    }
}
