/*
 * Shows call-log rows from the owning activity's searchResults list, which it reads on every call
 * rather than copying, so that list must change before the adapter is notified. Each row is
 * inflated once and keeps its three text views in a holder stored as the view tag. Binding then
 * picks which RequestConfig fields fill the type and duration labels, based on the item's retries
 * value. Filtering goes to a fresh ContactFilter2.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.CallLogUtils;
import com.valdelix.mzzq.util.CommonUtils;

final class CallLogAdapter2 extends BaseAdapter implements Filterable {

	Context context;
	final CallLogActivity activity;
	private LayoutInflater inflater;

	public CallLogAdapter2(CallLogActivity activity2, Context context) {
		activity = activity2;
		this.context = context;
		// The string matches Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
	}

	/**
	 * 返回要显示通话记录信息的条数
	 */
	public final int getCount() {
		return activity.searchResults.size();
	}

	public final Filter getFilter() {
		// Returns a new filter tied to this adapter each time one is asked for.
		return new ContactFilter2(this);
	}

	/**
	 * 获取指定的通话记录信息
	 */
	public final Object getItem(int position) {
		return activity.searchResults.get(position);
	}

	/**
	 * 获取通话记录条目的id
	 */
	public final long getItemId(int position) {
		// The row position serves as the id, so ids shift whenever searchResults changes.
		return position;
	}

	/**
	 * 获取条目视图
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder contactViewHolder;
		int visibility = activity.lvLog.getVisibility();
		// While the list is hidden, the recycled view is returned as it is, with no binding.
		if (visibility == View.GONE)
			return convertView;
		if (convertView == null) {
			contactViewHolder = new ContactViewHolder();
			/*
			 * 加载自定义条目
			 */
			convertView = inflater.inflate(R.layout.callloglistitem, null);
			contactViewHolder.timeView = (TextView) convertView
					.findViewById(R.id.calltime);
			contactViewHolder.typeView = (TextView) convertView
					.findViewById(R.id.calltype);
			contactViewHolder.durationView = (TextView) convertView
					.findViewById(R.id.callduration);
			convertView.setTag(contactViewHolder);
		} else {
			contactViewHolder = (ContactViewHolder) convertView.getTag();
		}
		RequestConfig contactItem = (RequestConfig) activity.searchResults
				.get(position);
		// The time label falls back to text when CommonUtils.isNullOrEmpty reports key as empty.
		contactViewHolder.timeView
				.setText(CommonUtils.isNullOrEmpty(contactItem.key) ? contactItem.text
						: contactItem.key);
		contactViewHolder.typeView.setText(contactItem.text);
		// Values 0 and 1 format url and PhoneNumber, and 2 formats PhoneNumber with label. Value 3
		// formats text into the type label and shows the raw number. Values 4 and 5 pass the fixed
		// modes 2 and 0 instead of retries, so retries 4 gives formatLabel(host, null, value,
		// token, 2). Any other value shows text and PhoneNumber unformatted.
		switch (contactItem.retries) {
		case 0:
		case 1:
			contactViewHolder.typeView.setText(contactItem.text);
			contactViewHolder.durationView.setText(CallLogUtils.formatLabel(
					contactItem.url, contactItem.PhoneNumber,
					contactItem.value, contactItem.name, contactItem.retries));
			break;
		case 2:
			contactViewHolder.typeView.setText(contactItem.text);
			contactViewHolder.durationView.setText(CallLogUtils.formatLabel(
					contactItem.PhoneNumber, null, contactItem.value,
					contactItem.label, contactItem.retries));
			break;
		case 3:
			contactViewHolder.typeView.setText(CallLogUtils.formatLabel(
					contactItem.text, null, contactItem.value, null,
					contactItem.retries));
			contactViewHolder.durationView.setText(contactItem.PhoneNumber);
			break;
		case 4:
			contactViewHolder.typeView.setText(contactItem.text);
			contactViewHolder.durationView.setText(CallLogUtils.formatLabel(
					contactItem.host, null, contactItem.value,
					contactItem.token, 2));
			break;
		case 5:
			contactViewHolder.typeView.setText(contactItem.text);
			contactViewHolder.durationView.setText(CallLogUtils.formatLabel(
					contactItem.source, contactItem.host, contactItem.value,
					contactItem.token, 0));
			break;
		default:
			contactViewHolder.typeView.setText(contactItem.text);
			contactViewHolder.durationView
					.setText(contactItem.PhoneNumber);
			break;
		}
		return convertView;
	}

}
