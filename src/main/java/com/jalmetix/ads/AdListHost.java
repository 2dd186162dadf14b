/*
 * Backs a list view with one row per MenuItem2 from the list handed in. Each row is inflated once
 * through RecommendItemHolder, with its icon cached in an ImageViewHolder tag. On every bind the
 * icon is reset to a placeholder drawable before ImageLoader fetches the item's image URL. The
 * list is held by reference, so clear empties the caller's list as well.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class AdListHost extends BaseAdapter {
	
	Activity activity;
	List items;
	String category;
	private PushUtils utils = new PushUtils();

	public AdListHost(Activity activity, List items, String category) {
		this.activity = activity;
		this.items = items;
		this.category = category;
	}

	/**
	 * A null list is skipped here, but getCount and getItem still need a non-null list.
	 */
	public final void clear() {
		if (items != null) {
			items.clear();
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are just positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RecommendItemHolder imageLayout = null;
		ImageViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageViewHolder(this);
			imageLayout = new RecommendItemHolder();
			convertView = imageLayout.inflateItem(activity, "N");
			holder.image = imageLayout.getIcon();
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		MenuItem2 item = (MenuItem2) getItem(position);

		String imageUrl = item.getImageUrl();
		final ImageView imageView = holder.image;
		imageView.setTag(imageUrl);
		SdkManager.getInstance();
		// The placeholder comes first so a recycled row does not keep showing the previous item's
		// image while the new one downloads.
		imageView.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon_bigimg"));
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
		
		return convertView;
	}
	
}
