/*
 * Forwards a click to the owning DownloadTask, which toggles its content text using the activity
 * and the three content views that the task holds.
 */
package com.jalmetix.ads;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {
    private DownloadTask page;

    ActionClickListener2(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        page.toggleContent(page.activity,  page.contentText,  page.contentControlText,  page.contentControlImage);
    }
}
