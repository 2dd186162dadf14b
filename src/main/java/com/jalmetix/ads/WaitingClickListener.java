/*
 * On click, and only when the controller's loadState is 1, shows a loading message and the
 * progress indicator and calls ItemListController.startLoadMore; in any other state the click does
 * nothing.
 */
package com.jalmetix.ads;

import android.view.View;

final class WaitingClickListener implements View.OnClickListener
{
    private ItemListController presenter;
    
    WaitingClickListener(final ItemListController presenter) {
        super();
        this.presenter = presenter;
    }
    
    public final void onClick(final View view) {
        if (this.presenter.loadState == 1) {
            SdkManager.getInstance();
            this.presenter.loadMoreButton.setText("一小波数据正在靠近……");
            this.presenter.loadProgress.setVisibility(View.VISIBLE);
            ItemListController.startLoadMore(this.presenter);
        }
    }
}
