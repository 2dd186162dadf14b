/*
 * Caches the single ImageView of a gallery row in the row's tag, so ImageGalleryAdapter can rebind
 * a recycled row.
 */
package com.jalmetix.ads;

import android.widget.ImageView;

final class ImageViewHolder3 {
	ImageView imageView;
	private ImageGalleryAdapter adapter;

	ImageViewHolder3(ImageGalleryAdapter galleryAdapter) {
		this.adapter = galleryAdapter;
	}
}
