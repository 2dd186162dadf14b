/*
 * Inflates one keyword list row and keeps its icon, name and slogan views for callers to fill
 * through the getters. The relation key "sortDFKeys" selects one row layout; any other key selects
 * the search-keyword layout. Both layouts are searched for the same three view names, so the
 * getters behave the same whichever branch ran. Each call replaces the held views, and the getters
 * return null until the first call.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class KeywordItemHolder {
	private ImageView icon;
	private TextView name;
	private TextView slogan;

	/**
	 * relationKey must not be null, since equals is called on it; the match is exact and
	 * case-sensitive.
	 */
	public final View inflateItem(Context context, String relationKey) {
		PushUtils resourceHelper = new PushUtils();
		LinearLayout convertView;
		if (relationKey.equals("sortDFKeys")) {
			convertView = (LinearLayout) PushUtils.inflateLayout(context,
					"jzad_30_sortdfkeys_listview_item");	// R.layout.jzad_30_sortdfkeys_listview_item
			// 关键字图标
			this.icon = (ImageView) resourceHelper.findViewByName(context,
					"jzad_30_appicon", convertView);	// R.id.jzad_30_appicon
			// 关键字名称
			this.name = (TextView) resourceHelper.findViewByName(context, "jzad_30_appname",
					convertView);	// R.id.jzad_30_appname
			// slogan
			this.slogan = (TextView) resourceHelper.findViewByName(context,
					"jzad_30_slogan", convertView);	//R.id.jzad_30_slogan
		} else {
			// Any key other than "sortDFKeys", including an empty string, uses this layout.
			convertView = (LinearLayout) PushUtils.inflateLayout(context,
					"jzad_30_searchdfkeys_listview_item");	// R.layout.jzad_30_searchdfkeys_listview_item
			this.icon = (ImageView) resourceHelper.findViewByName(context,
					"jzad_30_appicon", convertView);	// R.id.jzad_30_appicon
			this.name = (TextView) resourceHelper.findViewByName(context, "jzad_30_appname",
					convertView);	// R.id.jzad_30_appname
			this.slogan = (TextView) resourceHelper.findViewByName(context,
					"jzad_30_slogan", convertView);	// R.id.jzad_30_slogan
		}
		// Only the row and its icon have drawing cache turned off; the text views keep their
		// defaults.
		convertView.setWillNotCacheDrawing(true);
		this.icon.setWillNotCacheDrawing(true);
		return convertView;
	}

	public final ImageView getIcon() {
		return icon;
	}

	public final TextView getName() {
		return name;
	}

	public final TextView getSlogan() {
		return slogan;
	}
}
