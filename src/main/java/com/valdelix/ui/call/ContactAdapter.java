package com.valdelix.ui.call;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.RequestConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Check list of the invite screen: one row per contact, checked while the contact's number is
 * among InviteActivity.selectedContacts.
 */
final class ContactAdapter extends BaseAdapter implements Filterable {

	InviteActivity activity;
	private LayoutInflater inflater;
	private ArrayList contacts;
	private HashMap letterPositions;

	ContactAdapter(InviteActivity activity, Context context, ArrayList contacts, HashMap letterPositions) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		this.letterPositions = letterPositions;
	}

	final int getContactCount() {
		return contacts == null ? 0 : contacts.size();
	}

	/**
	 * First row of the letter, or -1 when no contact starts with it.
	 */
	final int getPositionForLetter(String letter) {
		Object position = letterPositions == null ? null : letterPositions.get(letter);
		return position == null ? -1 : ((Integer) position).intValue();
	}

	/**
	 * Shows a filtered list; the letter index no longer applies to it.
	 */
	final void setContacts(ArrayList contacts) {
		this.contacts = contacts;
		this.letterPositions = null;
	}

	public final int getCount() {
		return getContactCount();
	}

	public final RequestConfig getItem(int position) {
		return (RequestConfig) contacts.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder2 holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choosenumberitem, null);
			holder = new ContactViewHolder2(this);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.radio);
			holder.nameView = (TextView) convertView.findViewById(R.id.choose_name);
			holder.numberView = (TextView) convertView.findViewById(R.id.choose_number);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder2) convertView.getTag();
		}
		RequestConfig contact = getItem(position);
		holder.nameView.setText(contact.key);
		holder.numberView.setText(contact.text);
		holder.checkBox.setTag(contact);
		boolean selected = false;
		for (Object chosen : InviteActivity.selectedContacts) {
			selected |= contact.text.equals(((RequestConfig) chosen).text);
		}
		holder.checkBox.setChecked(selected);
		return convertView;
	}

	public final Filter getFilter() {
		return new ContactFilter(this);
	}
}
