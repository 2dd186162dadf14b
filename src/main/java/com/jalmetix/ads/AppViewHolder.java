/*
 * Caches a row's icon and title views so AppListAdapter skips looking them up when the row is
 * recycled.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {

    private AppListAdapter host;

    ImageView icon;

    TextView title;

    AppViewHolder(AppListAdapter host) {
        this.host = host;
    }
}
