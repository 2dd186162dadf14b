/*
 * Caches one app row's views, from icon and name to rating, progress bar and status text, for an
 * AdListAdapter.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetix.common.component.JZADProgressBar;

final class ItemViewHolder2 {
	ImageView thumb;
	TextView nameView;
	TextView descView;
	TextView sizeView;
	RatingBar ratingBar;
	JZADProgressBar progressBar;
	TextView statusView;
	private AdListAdapter owner;

	ItemViewHolder2(AdListAdapter owner) {
		this.owner = owner;
	}
}
