/*
 * A SimpleAdapter that binds maps into calllogdetailitem rows through the given key and view-id
 * arrays, then tints each row's duration text.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;

import com.valdelix.app.R;

final class CallLogDetailAdapter extends SimpleAdapter {
	
	private CallLogDetailActivity activity;

	CallLogDetailAdapter(CallLogDetailActivity activity2, Context context, List list,
			String as[], int ai[]) {
		super(context, list, R.layout.calllogdetailitem, as, ai);
		activity = activity2;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		view = super.getView(i, view, viewgroup);
		TextView textview = (TextView) view.findViewById(R.id.duration);
		// Both branches set a color so a recycled row never keeps an old tint. Text equal to
		// "未接来电" gets remind_timer_color, and anything else gets item_title_color.
		if ("未接来电".equals(textview.getText().toString()))
			textview.setTextColor(activity.getResources().getColor(
					R.color.remind_timer_color));
		else
			textview.setTextColor(activity.getResources().getColor(
					R.color.item_title_color));
		return view;
	}

}
