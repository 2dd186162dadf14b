/*
 * Groups the views that make up one ExpandableAppAdapter row. It holds an icon, three text fields,
 * a rating bar, two JZADProgressBar instances and six JZADButton actions for download, install,
 * open, pause, cancel and delete.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

final class DetailViewHolder {

    private ExpandableAppAdapter host;

    ImageView icon;

    TextView title;

    TextView subtitle;

    TextView description;
    
    RatingBar rating;
    
    JZADProgressBar progress;
    
    JZADProgressBar secondaryProgress;
    
    JZADButton downloadButton;
    
    JZADButton installButton;
    
    JZADButton openButton;
    
    JZADButton pauseButton;
    
    JZADButton cancelButton;
    
    JZADButton deleteButton;

    DetailViewHolder(ExpandableAppAdapter host) {
        this.host = host;
    }
}
