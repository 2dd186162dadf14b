/*
 * Renders each invited user as a row showing a masked phone number, a count of pending tasks and
 * an action button. Rows are reused through an InviteViewHolder stored as the row view's tag. When
 * an item's level is above zero, the button reads 通知, carries its Notice as a tag and sends clicks
 * to MyInviteActivity; otherwise it reads 已完成 and has no listener. The list is held by reference,
 * so changes made by the caller show after the adapter is notified.
 */
package com.valdelix.ui.freemake;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.Notice;
import com.valdelix.mzzq.util.CommonUtils;

import java.util.List;

/**
 * Adapter for the list of invited users.
 */
public final class InviteTaskAdapter extends BaseAdapter {
	/**
	 * Supplies the colour resources and receives clicks from the action buttons.
	 */
	private MyInviteActivity activity;

	/** The items. */
	private List items = null;

	/** The inflater. */
	private LayoutInflater inflater;

	/**
	 * Instantiates a new invite task adapter.
	 * 
	 * @param context
	 *            the context
	 * @param items
	 *            the items
	 */
	public InviteTaskAdapter(MyInviteActivity activity, Context context, List<?> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return items != null ? items.get(position) : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		InviteViewHolder viewHolder;

		// With no list the recycled view is returned unchanged, which is null when there was none.
		if (items == null) {
			return convertView;
		}
		// A new row inflates the layout and caches its three child views in a holder once;
		// recycled rows reuse that holder.
		if (convertView == null) {
			view = inflater.inflate(R.layout.invite_item, null);
			viewHolder = new InviteViewHolder(this);
			viewHolder.titleText = (TextView) view.findViewById(R.id.itemText);
			viewHolder.countText = (TextView) view.findViewById(R.id.countText);
			viewHolder.actionButton = (Button) view.findViewById(R.id.actionButton);
			view.setTag(viewHolder);
		} else {
			viewHolder = (InviteViewHolder) convertView.getTag();
			view = convertView;
		}
		// Items must be Notice objects; a null item leaves the recycled row's earlier content in
		// place.
		Notice item = (Notice) items.get(position);
		if (item != null) {
			String mobile = item.getTitle();
			viewHolder.titleText.setText(CommonUtils.maskPhoneNumber(mobile));
			// The level is shown as the task count, so level 3 gives "3 任务".
			viewHolder.countText.setText(new StringBuffer().append(item.getLevel()).append(" 任务").toString());
			// Both branches set the visibility, colour, text, background and listener, so a
			// recycled row never keeps the other state's look or click handler.
			if (item.getLevel() > 0) {
				viewHolder.countText.setVisibility(View.VISIBLE);
				viewHolder.actionButton.setOnClickListener(activity);
				// Storing the Notice on the button lets the click handler read which row was
				// tapped.
				viewHolder.actionButton.setTag(item);
				viewHolder.actionButton.setTextColor(activity.getResources().getColor(R.color.red));
				viewHolder.actionButton.setText("通知");
				viewHolder.actionButton.setBackgroundResource(R.drawable.main_sign_selector);
			} else {
				viewHolder.countText.setVisibility(View.GONE);
				viewHolder.actionButton.setTextColor(activity.getResources().getColor(R.color.text_grey));
				viewHolder.actionButton.setText("已完成");
				viewHolder.actionButton.setBackgroundResource(android.R.color.transparent);
				viewHolder.actionButton.setOnClickListener(null);
			}
		}
		return view;
	}

}
