/*
 * Filters the contact list of the activity behind a ContactAdapter by a search string and feeds
 * the result back into that adapter. performFiltering lowercases the query and tests each
 * RequestConfig in turn against its key, url, path, text, header keys and the part after the first
 * dash of its param keys. It then bubble-sorts the matches by retries, ascending. publishResults
 * hands the list to the adapter and shows or hides the list view.
 */
package com.valdelix.ui.call;

import android.view.View;
import android.widget.Filter;

import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

final class ContactFilter extends Filter {
	private ContactAdapter adapter;

	ContactFilter(ContactAdapter contactAdapter) {
		super();
		this.adapter = contactAdapter;
	}

	protected final FilterResults performFiltering(CharSequence constraint) {
		// The constraint must not be null. The query is lowercased once and compared with
		// lowercased fields, except text, which is matched as is.
		String f = constraint.toString().toLowerCase();
		FilterResults result = new FilterResults();
		ArrayList filtered = new ArrayList();

		for (RequestConfig c : (ArrayList<RequestConfig>) adapter.activity.contactList) {
			// Every contact scanned, matched or not, stores the current query in its value field.
			c.value = f;
			// The query is lowercased, so the key is lowercased before both checks.
			if (c.key.toLowerCase().equals(f) || c.key.toLowerCase().contains(f)) {
				if (!filtered.contains(c)) {
					filtered.add(c);
				}

			} else if (c.url.toLowerCase().contains(f)
					&& !filtered.contains(c)) {
				filtered.add(c);
			} else if (c.path.toLowerCase().contains(f)
					&& !filtered.contains(c)) {
				filtered.add(c);
			} else if (c.text.contains(f) && !filtered.contains(c)) {
				// A text match sets retries to 3, so the sort below places it after entries with
				// smaller retries.
				c.retries = 3;
				filtered.add(c);
			} else {
				boolean flag = false;
				Set set = c.headers.keySet();
				Iterator headerKeys = set.iterator();
				for (;;) {

					if (headerKeys.hasNext()) {
						String key = (String) headerKeys.next();
						if (!CommonUtils.isNullOrEmpty(key)
								&& key.toLowerCase().contains(f)
								&& !filtered.contains(c)) {
							filtered.add(c);
							flag = true;
							break;
						}
					} else {
						break;
					}
				}
				if (!flag) {
					for (String k : (Set<String>) c.params.keySet()) {
						if (!CommonUtils.isNullOrEmpty(k)) {
							// A param key such as "x-name" is tested by its "name" part only.
							String[] strAry = k.split("-");
							if (strAry == null || strAry.length <= 0) {
								continue;
							}

							k = strAry[1];
							if (!CommonUtils.isNullOrEmpty(k)
									&& k.toLowerCase().contains(f)
									&& !filtered.contains(c)) {
								filtered.add(c);
								break;
							}
						}
					}
					continue;
				}
			}
		}

		// Bubble sort that swaps only when the left entry's retries is strictly greater, so equal
		// entries keep their match order. For example, retries [3,0,0] become [0,0,3].
		for (int i = 0; i < filtered.size(); i++) {
			for (int j = 0; j < filtered.size() - i - 1; j++) {
				RequestConfig r1 = (RequestConfig) filtered.get(j);
				RequestConfig r2 = (RequestConfig) filtered.get(j + 1);
				if (r1.retries <= r2.retries) {
					continue;
				}
				RequestConfig tmp = (RequestConfig) filtered.get(j + 1);
				filtered.set(j + 1, filtered.get(j));
				filtered.set(j, tmp);
			}
		}

		result.count = filtered.size();
		result.values = filtered;

		return result;
	}

	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		ArrayList filtered = (ArrayList) results.values;
		// A null or empty result hides the list but is still passed to setContacts.
		if (filtered == null || filtered.size() <= 0) {
			adapter.activity.listView.setVisibility(View.GONE);
			adapter.setContacts(filtered);
			if (adapter.activity.adapter != null) {
				adapter.notifyDataSetInvalidated();
			}

		} else {

			adapter.activity.listView.setVisibility(View.VISIBLE);
			adapter.setContacts(filtered);
			if (adapter.activity.adapter != null) {
				adapter.activity.adapter.notifyDataSetChanged();
			}
			adapter.activity.listView.invalidate();
		}

	}
}
