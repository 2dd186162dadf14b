/*
 * Keeps a row's TextView in the package-visible label field, along with the search activity it was
 * built for.
 */
package com.jalmetix.ads;

import android.widget.TextView;

import com.jalmetix.appshop.views.JZADSearchActivity;

/**
 * 持有文本视图的视图持有者
 */
public final class SearchViewHolder {
    TextView label;
    private JZADSearchActivity activity;

    SearchViewHolder(JZADSearchActivity activity) {
        this.activity = activity;
    }
}
