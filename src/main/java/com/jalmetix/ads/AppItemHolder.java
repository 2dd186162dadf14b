/*
 * Inflates a single app row and keeps its icon, name and update-count views so the caller can fill
 * them through the getters. Menu type "24" selects the manage-row layout and gives its icon a
 * state-list background. Any other type selects the recommended-app row layout. The getters return
 * null until inflateItem has run, and each call replaces the held views, so one holder tracks only
 * the last row it inflated.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 应用item对象
 *
 */
public final class AppItemHolder {
	private ImageView icon;
	private TextView name;
	private TextView updateCount;

	/**
	 * menuType must not be null, because equals is called on it. Only the exact string "24" takes
	 * the first branch.
	 */
	public final View inflateItem(Activity activity, final String menuType) {
		PushUtils resourceHelper = new PushUtils();
		LinearLayout convertView;
		// 管理页面
		if (menuType.equals("24")) {
			convertView = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_manage_item");	// R.layout.jzad_30_manage_item
			this.icon = (ImageView) resourceHelper.findViewByName(activity,
					"jzad_30_appicon", convertView);	// R.id.jzad_30_appicon
			// The StateListDrawable lets the icon background switch between the two drawables as
			// the view's state changes. Only this layout gets it; the other branch keeps whatever
			// background the layout defines.
			StateListDrawable stateIcon = PushUtils.createFocusStateDrawable(activity,
					PushUtils.getDrawableResId(activity, "jzad_30_manage_icon_bg")/* R.drawable.jzad_30_manage_icon_bg */,
					PushUtils.getDrawableResId(activity, "jzad_30_manage_icon_bg_down")/* R.drawable.jzad_30_manage_icon_bg_down */);
			this.icon.setBackgroundDrawable(stateIcon);
		} else {
			convertView = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_tab_content_recom_app_item");	// R.layout.jzad_30_tab_content_recom_app_item
			// 应用图标
			this.icon = (ImageView) resourceHelper.findViewByName(activity,
					"jzad_30_appicon", convertView);	// R.id.jzad_30_appicon
		}
		// 应用名称
		this.name = (TextView) resourceHelper.findViewByName(activity, "jzad_30_appname", convertView);	// R.id.jzad_30_appname
		// Both layouts must contain views with these names, because the lookups run after the
		// branch for either layout.
		this.updateCount = (TextView) resourceHelper.findViewByName(activity, "jzad_30_updateNum",
				convertView);	// R.id.jzad_30_updateNum
		// Drawing cache is turned off for the row and its icon; the manage branch's state
		// background is set on the icon before this.
		convertView.setWillNotCacheDrawing(true);
		this.icon.setWillNotCacheDrawing(true);

		return convertView;
	}

	/**
	 * Returns null if inflateItem has not been called yet.
	 */
	public final TextView getUpdateCount() {
		return updateCount;
	}

	public final ImageView getIcon() {
		return icon;
	}

	public final TextView getName() {
		return name;
	}
}
