/*
 * Click listener that switches a comment TextView between two lines and up to ten lines.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.TextView;

/**
 * 展开评论内容
 */
final class ExpandTextListener implements View.OnClickListener {
    private DownloadTask page;

    ExpandTextListener(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(View v) {
        TextView contentText = (TextView) v;

        // Text currently laid out over more than two lines collapses to two; otherwise the limit
        // is raised to ten, so text longer than ten lines stays cut.
        if (contentText.getLineCount() > 2) {
            contentText.setMaxLines(2);
        } else {
            contentText.setMaxLines(10);
        }
    }
}
