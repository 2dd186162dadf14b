/*
 * Puts a loaded bitmap into the image view whose tag equals the given string, searching the
 * adapter's grid view in "bigimgOFdetail" mode or its gallery in "bigimgOFdetailClick" mode; in
 * any other mode, with no matching view or with a null bitmap, nothing changes.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class BitmapLoadCallback implements ImageLoadCallback {
	
	private PushGridAdapter adapter = null;
	
	BitmapLoadCallback(PushGridAdapter baseAdapter) {
		this.adapter = baseAdapter;
	}
	
	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String paramString) {
		ImageView image = null;
		
		if (this.adapter.mode.equals("bigimgOFdetail")) {
			image = (ImageView) this.adapter.gridView.findViewWithTag(paramString);
		} else if (this.adapter.mode.equals("bigimgOFdetailClick")) {
			image = (ImageView) this.adapter.gallery.findViewWithTag(paramString);
		}
		if ((image != null) && (bitmap != null)) {
			image.setImageBitmap(bitmap);
		}
	}
	
}
