/*
 * Shows one row per MenuItem2 from the passed-in list, each an AppItemView row whose views are
 * cached in a CardViewHolder tag. Binding sets a placeholder icon and has ImageLoader fetch the
 * real one through UpdateIconLoadListener, which rounds it. Text, install count and rating are
 * then filled or hidden per item, and the progress bar gets a DownloadClickListener for the item's
 * link. The adapter also owns a MenuLoader, opened from the activity in the constructor and closed
 * by clear.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetix.common.component.JZADProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class UpdateListAdapter extends BaseAdapter {
	private Activity activity;
	private List items;
	private MenuLoader menuLoader;
	private PushUtils utils = new PushUtils();

	public UpdateListAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
		menuLoader = new MenuLoader(activity);
	}

	/**
	 * Beyond emptying the shared list, this closes the MenuLoader, so it ends the adapter's use of
	 * the loader, not just its data.
	 */
	public final void clear() {
		if (items != null) {
			items.clear();
		}
		if (menuLoader != null) {
			menuLoader.close();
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
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		View rootView;
		if (convertView == null) {
			holder = new CardViewHolder(this);

			AppItemView appItemView = new AppItemView();		
			SdkManager.getInstance();
			rootView = appItemView.createItemView(activity, "30");
			holder.icon = appItemView.getAppIcon();
			holder.titleView = appItemView.getAppName();
			holder.subtitleView = appItemView.getSlogan();
			holder.priceView = appItemView.getAppSize();
			holder.ratingBar = appItemView.getAppStar();
			holder.progressBar = appItemView.getProgressBar();
			rootView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
			rootView = convertView;
		}

		final MenuItem2 item = (MenuItem2) getItem(position);

		String iconUrl = item.getImageUrl();
		final ImageView iconView = holder.icon;
		iconView.setTag(iconUrl);
		SdkManager.getInstance();
		iconView.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon"));
		ImageLoader.getInstance().displayImage(iconUrl, iconView, new UpdateIconLoadListener(this, iconView));
		
		holder.titleView.setText(item.getTitle());
		holder.subtitleView.setText(PushUtils.formatFileSize(item.getFileSize()));

		TextView priceView = holder.priceView;
		// Rows without an install count hide the label with GONE instead of showing an empty
		// prefix.
		if (StringUtils.isUsable(item.getInstallCount())) {
			String downloadCount = PushUtils.formatInstallCount(item.getInstallCount());
			SdkManager.getInstance();
			priceView.setText("下载" + downloadCount);
			priceView.setVisibility(View.VISIBLE);
		} else {
			priceView.setVisibility(View.GONE);
		}

		RatingBar ratingBar = holder.ratingBar;
		ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.5f);
        ratingBar.setIsIndicator(true);
        // The rating bar is hidden when the item has no rating; a rating that parses to 0 is shown
        // as 3 stars.
        if (StringUtils.isUsable(item.getRating())) {
        	float ratingValue = PushUtils.parseRating(item.getRating());
			if (ratingValue != 0) {
				ratingBar.setRating(ratingValue);
			} else {
				ratingBar.setRating(3f);
			}
			ratingBar.setVisibility(View.VISIBLE);
        } else {
        	ratingBar.setVisibility(View.GONE);
        }

		JZADProgressBar progressBar = holder.progressBar;
        progressBar.setTag(item.getLink());
        SdkManager.getInstance();
        SdkManager.getInstance();
        // null goes in the slot where RecommendListAdapter passes its label view.
        progressBar.setOnClickListener(new DownloadClickListener(activity, progressBar, item, "30", "14", null, null));
		return rootView;
	}
}
