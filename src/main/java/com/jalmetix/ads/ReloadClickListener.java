/*
 * On click, shows the loading view, hides the no-network and no-data views, then runs
 * loadFirstData on a ReloadClickThread without checking the network first.
 */
package com.jalmetix.ads;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    final ItemListController presenter;
    
    ReloadClickListener(final ItemListController presenter) {
        this.presenter = presenter;
    }
    
    public final void onClick(final View view) {
        this.presenter.loadingView.setVisibility(View.VISIBLE);
        this.presenter.noNetView.setVisibility(View.GONE);
        this.presenter.noDataView.setVisibility(View.GONE);
        new ReloadClickThread(this).start();
    }
}
