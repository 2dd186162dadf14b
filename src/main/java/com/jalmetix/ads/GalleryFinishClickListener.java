/*
 * Closes the gallery's activity when any gallery item is tapped, whatever its position, reaching
 * the activity through the adapter's field.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

public final class GalleryFinishClickListener implements AdapterView.OnItemClickListener {
	private ImageGalleryAdapter adapter;

	public GalleryFinishClickListener(ImageGalleryAdapter galleryAdapter) {
		 this.adapter = galleryAdapter;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.adapter.activity.finish();
	}
}
