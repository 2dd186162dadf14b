/*
 * Holds the five row widgets that AppListAdapter2 stores in each row view's tag, so a recycled row
 * is rebound without looking its widgets up again.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class AppItemViewHolder {
	TextView infoView;
	ImageView newBadge;
	TextView nameView;
	RatingBar ratingBar;
	TextView summaryView;

	AppItemViewHolder(AppListAdapter2 listAdapter) {
	}
}
