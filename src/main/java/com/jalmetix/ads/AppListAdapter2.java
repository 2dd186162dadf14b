/*
 * Lists comment entries, held as MenuItem2 objects, in a ListView with one row per entry. Each row
 * shows the user, time and trimmed text, a read-only five-star rating in half steps, and a badge.
 * A row is inflated once through CommentItemView, and its widgets are cached in an
 * AppItemViewHolder kept in the view's tag; recycled rows reuse that holder and are only rebound.
 * The backing list belongs to the caller and is changed in place by the add and clear methods.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

public final class AppListAdapter2 extends BaseAdapter {
	private Activity activity;
	private List items;
	private PushUtils helper = new PushUtils();
	
	public AppListAdapter2(Activity context, List appItems) {
		this.activity = context;
		this.items = appItems;
	}

	/**
	 * Empties the caller's list in place; a null list is left alone.
	 */
	public final void clearItems() {
		if (this.items != null) {
			this.items.clear();
		}
	}
	
	/**
	 * Appends to the same caller-owned list; a null argument adds nothing.
	 */
	public final void addItems(List list) {
		if (list != null) {
			items.addAll(list);
		}
	}

	public final void resetItems() {
		items.clear();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		AppItemViewHolder holder = null;
		if (convertView == null) {
			holder = new AppItemViewHolder(this);
			CommentItemView view = new CommentItemView();
			itemView = view.inflate(this.activity);
			holder.nameView = view.getAppName();
			holder.infoView = view.getCommentTime();
			holder.summaryView = view.getContent();
			holder.ratingBar = view.getRatingBar();
			holder.newBadge = view.getTopImage();
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (AppItemViewHolder) convertView.getTag();
		}

		// The item is cast to MenuItem2, so the list must hold only MenuItem2 objects or this
		// throws ClassCastException.
		MenuItem2 item = (MenuItem2) this.getItem(position);
		holder.nameView.setText(item.getCommentUser());
		holder.infoView.setText(item.getCommentTime());
		TextView textView = holder.summaryView;
		// A new ExpandTextClickListener is attached on every bind, replacing whatever a recycled
		// row had before.
		textView.setText(item.getCommentContent().trim());
		textView.setOnClickListener(new ExpandTextClickListener(this));
		RatingBar ratingBar = holder.ratingBar;
		ratingBar.setNumStars(5);
		ratingBar.setStepSize(0.5f);
		ratingBar.setIsIndicator(true);
		// parseRating turns the score text into a float; with a step size of 0.5 the bar shows
		// halves, for example 3.5 as three and a half stars.
		ratingBar.setRating(PushUtils.parseRating(item.getCommentScore()));
		// The badge shows only when the comment type is exactly the string "2". Every other case
		// sets it to GONE, so a recycled row never keeps a stale badge.
		if ("2".equals(item.getCommentType())) {
			holder.newBadge.setVisibility(View.VISIBLE);
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}
		return itemView;
	}
}
