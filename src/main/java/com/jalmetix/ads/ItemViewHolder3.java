/*
 * Caches the views of one favourite row for FavoriteListAdapter. subtitle carries the file size,
 * downloadLabel the install count, and button the cancel button that opens the delete dialog.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

final class ItemViewHolder3 {

    private FavoriteListAdapter host;

    ImageView icon;

    TextView title;

    TextView subtitle;

    TextView downloadLabel;
    
    RatingBar rating;
    
    JZADProgressBar progress;
    
    JZADButton button;

    ItemViewHolder3(FavoriteListAdapter host) {
        this.host = host;
    }
}
