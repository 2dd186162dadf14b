/*
 * Holds one banner ImageView for a recycled row, tied to its BannerAdapter.
 */
package com.jalmetix.ads;

import android.widget.ImageView;

final class BannerHolder {
	private BannerAdapter owner;
	ImageView imageView;

	BannerHolder(BannerAdapter owner) {
		this.owner = owner;
	}
}
