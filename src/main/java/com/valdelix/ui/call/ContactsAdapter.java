package com.valdelix.ui.call;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.RequestConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List of the contacts screen: one row per contact (photo and name), the letter index built by
 * ContactsActivity, and a filter over name, pinyin, initials and number.
 */
final class ContactsAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater inflater;
	private List contacts;
	private List allContacts;
	private HashMap letterPositions;

	ContactsAdapter(ContactsActivity activity, Context context, ArrayList contacts, HashMap letterPositions) {
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		this.allContacts = contacts;
		this.letterPositions = letterPositions;
	}

	final int getContactCount() {
		return contacts == null ? 0 : contacts.size();
	}

	/**
	 * First row of the letter, or -1 when no contact starts with it.
	 */
	final int getLetterPosition(String letter) {
		Object position = letterPositions == null ? null : letterPositions.get(letter);
		return position == null ? -1 : ((Integer) position).intValue();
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
		CallLogItemHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contactitem, null);
			holder = new CallLogItemHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.contact_item_icon);
			holder.labelView = (TextView) convertView.findViewById(R.id.contact_item_label);
			convertView.setTag(holder);
		} else {
			holder = (CallLogItemHolder) convertView.getTag();
		}
		RequestConfig contact = getItem(position);
		holder.labelView.setText(contact.key);
		if (contact.data != null) {
			holder.iconView.setImageBitmap(BitmapFactory.decodeByteArray(contact.data, 0, contact.data.length));
		} else {
			holder.iconView.setImageDrawable(null);
		}
		return convertView;
	}

	public final Filter getFilter() {
		return new Filter() {
			protected FilterResults performFiltering(CharSequence constraint) {
				String query = constraint.toString().toLowerCase();
				ArrayList matches = new ArrayList();
				for (Object item : new ArrayList(allContacts)) {
					RequestConfig c = (RequestConfig) item;
					if (c.key.toLowerCase().contains(query) || c.url.toLowerCase().contains(query)
							|| c.path.toLowerCase().contains(query) || c.text.contains(query)) {
						matches.add(c);
					}
				}
				FilterResults results = new FilterResults();
				results.values = matches;
				results.count = matches.size();
				return results;
			}

			protected void publishResults(CharSequence constraint, FilterResults results) {
				contacts = (List) results.values;
				letterPositions = null;
				notifyDataSetChanged();
			}
		};
	}
}
