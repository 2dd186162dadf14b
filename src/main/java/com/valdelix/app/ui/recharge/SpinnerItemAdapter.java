/*
 * Spinner adapter over a raw list of UpdateInfo items, labelled with their getFilePath text. In
 * the drop-down, items with a non-null getType2 use a custom layout, and getItem returns null for
 * them; other items use the platform spinner layouts. A null list gives zero items and returns
 * convertView unchanged.
 */
package com.valdelix.app.ui.recharge;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.UpdateInfo;

import java.util.List;

public final class SpinnerItemAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public SpinnerItemAdapter(Context c, List i) {
		inflater = LayoutInflater.from(c);
		items = i;
		context = c;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (items == null)
			return convertView;
		// Drop-down rows ignore convertView and inflate a new view on every call.
		UpdateInfo info = (UpdateInfo) items.get(position);
		if (info.getType2() != null) {
			View v = inflater.inflate(R.layout.amount_spinner_item, parent, false);
			TextView t = (TextView) v.findViewById(R.id.gameName);
			t.setTextColor(context.getResources().getColor(R.color.spinnerTextColor));
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setText(info.getFilePath());
			return v;
		}
		View v = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
		CheckedTextView t = (CheckedTextView) v.findViewById(android.R.id.text1);
		t.setText(info.getFilePath());
		return v;
	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		if (items == null)
			return null;
		UpdateInfo info = (UpdateInfo) items.get(position);
		// Items with a type2 value return null here, even though getCount counts them and both
		// views display them.
		if (info.getType2() != null)
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (items == null)
			return convertView;
		// 如果之前没有view就新建一条
		TextView t = null;
		View v = null;
		if (convertView == null) {
			v = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
			t = (TextView) v.findViewById(android.R.id.text1);
		} else {
			// A recycled view is cast directly to TextView; this works because the root of
			// simple_spinner_item is the text1 TextView.
			t = (TextView) convertView;
			v = convertView;
		}
		t.setTextColor(context.getResources().getColor(R.color.spinnerTextColor));
		t.setGravity(Gravity.CENTER_VERTICAL);
		UpdateInfo info = (UpdateInfo) items.get(position);
		t.setText(info.getFilePath());
		return v;
	}

}
