/*
 * Opens the big-image view for the tapped gallery position by passing the adapter's activity, that
 * position and the whole item list to PushUtils.openBigImage.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

public final class GalleryItemClickListener2 implements AdapterView.OnItemClickListener {
	private ImageGalleryAdapter adapter;

	public GalleryItemClickListener2(ImageGalleryAdapter galleryAdapter) {
		this.adapter = galleryAdapter;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		PushUtils.openBigImage(this.adapter.activity, position, this.adapter.items);
	}
}
