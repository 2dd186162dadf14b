/*
 * Inflates a recommendation item as either a grid cell or a banner, and keeps its icon view for
 * the caller. Only "N" selects the grid layout; every other value selects the banner layout, and
 * the banner icon also gets an explicit size. getIcon returns null until inflateItem has run.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class RecommendItemHolder {
	private ImageView icon;

	public final View inflateItem(Activity activity, String ns) {
		PushUtils resourceHelper = new PushUtils();
		LinearLayout convertView;
		// ns must not be null; the grid layout keeps the icon size defined in its layout file.
		if (ns.equals("N")) {
			convertView = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_content_recom_grid_item");	// R.layout.jzad_30_tab_content_recom_grid_item
			this.icon = (ImageView) resourceHelper.findViewByName(activity, "jzad_30_appicon",
					convertView);	// R.id.jzad_30_appicon
		} else {
			convertView = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_content_recom_banner_item");	// R.layout.jzad_30_tab_content_recom_banner_item
			this.icon = (ImageView) resourceHelper.findViewByName(activity, "jzad_30_appicon",
					convertView);	// R.id.jzad_30_appicon
			// The banner icon is sized from 480 passed to scaleWidth for its width and 120 dp
			// converted to pixels for its height.
			this.icon.setLayoutParams(new LinearLayout.LayoutParams(PushUtils
					.scaleWidth(activity, 160 * 3), PushUtils.dpToPx(activity, 40 * 3)));
		}
		// Drawing cache is turned off only on the container here, not on the icon.
		convertView.setWillNotCacheDrawing(true);
		return convertView;
	}

	public final ImageView getIcon() {
		return icon;
	}
}
