/*
 * Click handler that hands the row's item to the adapter's static install helper, passing the
 * adapter and its activity along so the helper needs no other state.
 */
package com.jalmetix.ads;

import android.view.View;
import android.view.View.OnClickListener;

final class ActionClickListener3 implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private MenuItem2 item;

    ActionClickListener3(ExpandableAppAdapter paramExpandableAppAdapter, MenuItem2 paramMenuItem2)
    {
        this.adapter = paramExpandableAppAdapter;
        this.item = paramMenuItem2;
    }

    public final void onClick(View paramView)
    {
        ExpandableAppAdapter.installDownloadedApk(this.adapter, this.adapter.activity, this.item);
    }
}
