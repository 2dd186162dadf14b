/*
 * Click listener that opens its DownloadTask's favorite dialog through the static
 * showFavoriteDialog.
 */
package com.jalmetix.ads;

import android.view.View;

final class RetryClickListener4 implements View.OnClickListener {
    private DownloadTask page;

    RetryClickListener4(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        DownloadTask.showFavoriteDialog(page);
    }
}
