/*
 * Inflates one big-image page layout by resource name, finds its image view and keeps it in a
 * field that getImageView later returns. Callers must therefore read it after createView and
 * before the next call. For the two detail-type strings the image gets an explicit width and
 * height; any other index keeps the layout's own size.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class GalleryItemViewFactory {

	private ImageView imageView;

	public final View createView(Activity activity, String index) {
		LinearLayout layout = null;
		new PushUtils();
		SdkManager.getInstance();
		layout = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_detail_bigimg_item");
		layout.setWillNotCacheDrawing(true);
		SdkManager.getInstance();
		imageView = (ImageView) PushUtils.findViewByName(activity, "jzad_30_appicon", layout);
		SdkManager.getInstance();
		// index must be non-null, since equals is called on it.
		if (index.equals("bigimgOFdetailClick")) {
			int width = (int) (PushUtils.scaleWidth(activity, 480f));
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			// 800 * heightPixels / 800f equals heightPixels, so the image is as tall as the
			// screen; for example, 1920 pixels stays 1920.
			int height = (int) (800 * dm.heightPixels / 800f);
			LinearLayout.LayoutParams iv = new LinearLayout.LayoutParams(width, height);
			imageView.setLayoutParams(iv);
			imageView.setWillNotCacheDrawing(true);
			return layout;
		}

		SdkManager.getInstance();
		if (index.equals("bigimgOF_RecomClick")) {
			int width = (int) (PushUtils.scaleWidth(activity, 480f));
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			int height = (int) (800 * dm.heightPixels / 800f);
			LinearLayout.LayoutParams iv = new LinearLayout.LayoutParams(width, height);
			imageView.setLayoutParams(iv);
			imageView.setWillNotCacheDrawing(true);
			return layout;
		}

		imageView.setWillNotCacheDrawing(true);
		return layout;
	}

	/**
	 * Returns the view found by the most recent createView, or null if createView has not run yet.
	 */
	public final ImageView getImageView() {
		return imageView;
	}
}
