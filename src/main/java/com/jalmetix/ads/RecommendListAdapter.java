/*
 * Feeds a list view from a raw list of MenuItem2 entries in one of two layouts, picked by the type
 * string. With list_single each row is an AppItemView showing one item; otherwise each row is an
 * AppListItemHolder showing two adjacent items. Every bind refills a cached ItemViewHolder and
 * resets each icon to a placeholder before ImageLoader fetches the real image. It also attaches
 * fresh click listeners, so a recycled row acts on the item it now shows. The list is held by
 * reference and changed in place by clear, addAll and reset.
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

public final class RecommendListAdapter extends BaseAdapter {
	Activity activity;
	private List items;
	private PushUtils utils = new PushUtils();
	private String type;

	public RecommendListAdapter(Activity activity, List items, String type) {
		this.activity = activity;
		this.items = items;
		this.type = type;
	}
	
	/**
	 * Returns true at the first digit found and false for an empty string; content must be
	 * non-null, and callers only pass a label that has passed StringUtils.isUsable.
	 */
	private static boolean hasDigit (String content) {
        boolean flag = false;
        for (int i = 0; i < content.length(); i++) {
            if (Character.isDigit(content.charAt(i))) {
                flag = true;
                break;
            }
        }
        return flag;
    }

	/**
	 * clear skips a null list, while addAll and reset assume one is present.
	 */
	public final void clear() {
		if (items != null) {
			items.clear();
		}
	}

	public final void addAll(List list) {
		if (list != null) {
			items.addAll(list);
		}
	}
	
	public final void reset() {
		items.clear();
	}

	@Override
	public final int getCount() {
		SdkManager.getInstance();
		// two items per row; an odd last item gets a row of its own
		return "list_single".equals(type) ? items.size() : (items.size() + 1) / 2;
	}

	@Override
	public final Object getItem(int position) {
		// In paired mode position is a row index, yet this still indexes the raw list, so it does
		// not return the row's items; getView reads items directly instead.
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SdkManager.getInstance();
		// list_single shows one item per row; any other type, including null, pairs items.
		if ("list_single".equals(type)) {
			ItemViewHolder holder;
			View rootView;
			// A new row builds its views once and caches them in the holder tag; a recycled row
			// reuses that holder.
			if (convertView == null) {
				holder = new ItemViewHolder(this);

				AppItemView appItemView = new AppItemView();		
				SdkManager.getInstance();
				rootView = appItemView.createItemView(activity, "21");
				holder.icon = appItemView.getAppIcon();
				holder.titleView = appItemView.getAppName();
				holder.tagView = appItemView.getSlogan();
				holder.descView = appItemView.getAppSize();
				holder.ratingBar = appItemView.getAppStar();
				holder.progressBar = appItemView.getProgressBar();
				holder.subtitleView = appItemView.getScore();
				rootView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
				rootView = convertView;
			}

			MenuItem2 item = (MenuItem2) getItem(position);

			String imageUrl = item.getImageUrl();
			final ImageView thumbView = holder.icon;
			thumbView.setTag(imageUrl);
			SdkManager.getInstance();
			// The placeholder comes first so a recycled row does not show the previous item's icon
			// while the new one downloads.
			thumbView.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon"));
			ImageLoader.getInstance().displayImage(imageUrl, thumbView, new IconLoadListener(this, thumbView));
			
			holder.titleView.setText(item.getTitle());
			holder.tagView.setText(item.getSubtitle());
			
			TextView sizeView = holder.subtitleView;
			if (StringUtils.isUsable(item.getLabel())) {
				sizeView.setVisibility(View.VISIBLE);
				sizeView.setText(item.getLabel());
			} else {
				// GONE rather than INVISIBLE, so a missing label frees its space.
				sizeView.setVisibility(View.GONE);
			}

			TextView descView = holder.descView;
			String downloadCount = PushUtils.formatInstallCount(item.getInstallCount());
			SdkManager.getInstance();
			descView.setText("下载" + downloadCount);

			RatingBar ratingBar = holder.ratingBar;
			// The bar is display-only, with five stars in half steps; a rating that parses to 0 is
			// shown as 3 stars.
			ratingBar.setNumStars(5);
	        ratingBar.setStepSize(0.5f);
	        ratingBar.setIsIndicator(true);
			float ratingValue = PushUtils.parseRating(item.getRating());
			if (ratingValue != 0) {
				ratingBar.setRating(ratingValue);
			} else {
				ratingBar.setRating(3f);
			}
	       
	        JZADProgressBar progressBar = holder.progressBar;
	        // The link is stored as the bar's tag, and a new DownloadClickListener replaces any
	        // left over from the row's previous item.
	        progressBar.setTag(item.getLink());
	        SdkManager.getInstance();
	        SdkManager.getInstance();
	        progressBar.setOnClickListener(new DownloadClickListener(activity, progressBar, item, "21", "5", sizeView, null));
	        return rootView;
		} else {
			ItemViewHolder holder;
			View rootView;
			MenuItem2 item = null;
			MenuItem2 item2 = null;

			if (convertView == null) {
				holder = new ItemViewHolder(this);

				AppListItemHolder appListItemHolder = new AppListItemHolder();		
				SdkManager.getInstance();
				rootView = appListItemHolder.createView(activity);
				holder.icon = appListItemHolder.getIcon();
				holder.titleView = appListItemHolder.getName();
				holder.descView = appListItemHolder.getSize();
				holder.ratingBar = appListItemHolder.getRatingBar();
				holder.progressBar = appListItemHolder.getProgressBar();
				holder.subtitleView = appListItemHolder.getScore();
				holder.layout = appListItemHolder.getScoreLayout();
				holder.secondIcon = appListItemHolder.getIcon2();
				holder.secondTitleView = appListItemHolder.getName2();
				holder.secondSubtitleView = appListItemHolder.getSize2();
				holder.secondRatingBar = appListItemHolder.getRatingBar2();
				holder.secondProgressBar = appListItemHolder.getProgressBar2();
				holder.statusView = appListItemHolder.getScore2();
				holder.footerLayout = appListItemHolder.getScoreLayout2();
				rootView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
				rootView = convertView;
			}

			// Row p holds items 2p and 2p+1; with 5 items, row 2 gives 2*2+1 = 5, equal to the
			// size, so only item 4 is filled and the second cell stays empty.
			if (position * 2 + 1 < items.size()) {
				item = (MenuItem2) items.get(position * 2);
				item2 = (MenuItem2) items.get(position * 2 + 1);
			} else if (position * 2 + 1 == items.size()) {
				item = (MenuItem2) items.get(position * 2);
			}

			if (item != null) {
				holder.layout.setVisibility(View.VISIBLE);

				String imageUrl = item.getImageUrl();
				final ImageView thumbView = holder.icon;
				thumbView.setTag(imageUrl);
				SdkManager.getInstance();
				thumbView.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon"));
				ImageLoader.getInstance().displayImage(imageUrl, thumbView, new PosterLoadListener(this, thumbView));

				holder.titleView.setText(item.getTitle());

				TextView sizeView = holder.subtitleView;
		    	if (StringUtils.isUsable(item.getLabel())) {
					sizeView.setVisibility(View.VISIBLE);
					sizeView.setText(item.getLabel());

					// Label text size, in scaled pixels, depends on content: with a digit, up to 4
					// characters such as 4.5 gets 8.7 and longer text such as 10000+ gets 7.5;
					// with no digit it gets 7.
					if (hasDigit(item.getLabel())) {
						if (item.getLabel().length() <= 4) {
	    		    		sizeView.setTextSize(8.7f);
						} else {
	    		    		sizeView.setTextSize(7.5f);
						}
					} else {
    		    		sizeView.setTextSize(7f);
					}
				} else {
					sizeView.setVisibility(View.GONE);
				}

				// Paired rows show the formatted file size where single rows show the download
				// count.
				holder.descView.setText(PushUtils.formatFileSize(item.getFileSize()));

				RatingBar ratingBar = holder.ratingBar;
				ratingBar.setNumStars(5);
		        ratingBar.setStepSize(0.5f);
		        ratingBar.setIsIndicator(true);
				float ratingValue = PushUtils.parseRating(item.getRating());
				if (ratingValue != 0) {
					ratingBar.setRating(ratingValue);
				} else {
					ratingBar.setRating(3f);
				}
				JZADProgressBar progressBar = holder.progressBar;
		        progressBar.setTag(item.getLink());
		        SdkManager.getInstance();
		        SdkManager.getInstance();
		        progressBar.setOnClickListener(new DownloadClickListener(activity, progressBar, item, "21", "5", sizeView, null));
		        
				// The first cell's click listener is rebuilt with the current item on every bind.
				holder.layout.setOnClickListener(new ItemSecondClickListener(this, item));
			}

			if (item2 != null) {
				holder.footerLayout.setVisibility(View.VISIBLE);
				final MenuItem2 finalItem2 = item2;

				String imageUrl = item2.getImageUrl();
				final ImageView thumbView = holder.secondIcon;
				thumbView.setTag(imageUrl);
				SdkManager.getInstance();
				thumbView.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon"));
				ImageLoader.getInstance().displayImage(imageUrl, thumbView, new ImageLoadListener(this, thumbView));

				holder.secondTitleView.setText(item2.getTitle());

				final TextView sizeView2 = holder.statusView;
		    	if (StringUtils.isUsable(item2.getLabel())) {
					sizeView2.setVisibility(View.VISIBLE);
					sizeView2.setText(item2.getLabel());

					if (hasDigit(item2.getLabel())) {
						if (item2.getLabel().length() <= 4) {
	    		    		sizeView2.setTextSize(8.7f);
						} else {
	    		    		sizeView2.setTextSize(7.5f);
						}
					} else {
    		    		sizeView2.setTextSize(7f);
					}
				} else {
					sizeView2.setVisibility(View.GONE);
				}

				holder.secondSubtitleView.setText(PushUtils.formatFileSize(item2.getFileSize()));

				RatingBar ratingBar = holder.secondRatingBar;
				ratingBar.setNumStars(5);
		        ratingBar.setStepSize(0.5f);
		        ratingBar.setIsIndicator(true);
				float ratingValue = PushUtils.parseRating(item2.getRating());
				if (ratingValue != 0) {
					ratingBar.setRating(ratingValue);
				} else {
					ratingBar.setRating(3f);
				}
				JZADProgressBar progressBar = holder.secondProgressBar;
		        progressBar.setTag(item2.getLink());
		        SdkManager.getInstance();
		        SdkManager.getInstance();
		        // sizeView2, the second cell's label view, goes in the slot where the first cell
		        // passes its own label.
		        progressBar.setOnClickListener(new DownloadClickListener(activity, progressBar, item2, "21", "5", sizeView2, null));
		        
				holder.footerLayout.setOnClickListener(new ItemClickListener(this, finalItem2));
			} else {
				// INVISIBLE hides the empty second cell of an odd last row but, unlike GONE, keeps
				// its space in the layout.
				holder.footerLayout.setVisibility(View.INVISIBLE);
			}
    		return rootView;
		}
	}
}
