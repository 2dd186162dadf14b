/*
 * Filters the shared contact list against a typed string for CallLogAdapter2 and ranks the hits.
 * performFiltering checks each contact's fields in a fixed order, writing a rank into retries and
 * match details into fields such as host and token. The hits are sorted by that rank, and
 * publishResults appends them to the activity's searchResults. The contact objects are shared, so
 * these writes are seen by every other holder of them.
 */
package com.valdelix.ui.call;

import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.app.net.background.AddressBookSyncThread;
import com.valdelix.app.net.background.ContactLoader;

/**[过滤类]*/
final class ContactFilter2 extends Filter {

	private CallLogAdapter2 adapter;
	
	ContactFilter2(CallLogAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	// [执行过滤操作]
	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		// The constraint must be non-null. An empty string matches every contact through the key
		// check below, so the first-character lookup in the label branch never sees an empty
		// filter.
		String filterString = constraint.toString();
		FilterResults results = new FilterResults();
		ArrayList<RequestConfig> nameFilterList = new ArrayList<RequestConfig>();
		// The shared contact list is loaded and stored on first use, so later filters reuse it. The
		// filter walks a copy taken under the lock that the update broadcast clears the list under.
		List<RequestConfig> contacts;
		synchronized (AddressBookSyncThread.class) {
			if (AddressBookSyncThread.pendingContacts == null || AddressBookSyncThread.pendingContacts.size() <= 0) {// [如果【待读取的联系人】不存在，则创建一个对象填充进行]
				ContactLoader cq = new ContactLoader();
				AddressBookSyncThread.pendingContacts = cq.queryContacts(adapter.context);
			}
			contacts = new ArrayList<RequestConfig>(AddressBookSyncThread.pendingContacts);
		}
		boolean hasSort = false;
		for (RequestConfig user : contacts) {
			// The filter string is written into each visited contact, whether or not it matches.
			user.value = filterString;
			// Key, url and path hits do not set retries, so such a contact keeps the rank left
			// from an earlier filtering.
			if (user.key.equals(filterString) || user.key.contains(filterString)) {
				if (!nameFilterList.contains(user)) {
					nameFilterList.add(user);
				}
			} else if (user.url.contains(filterString)) {
				if (!nameFilterList.contains(user)) {
					nameFilterList.add(user);
				}
			} else if (user.path.contains(filterString)) {
				if (!nameFilterList.contains(user)) {
					nameFilterList.add(user);
				}
			} else if (user.name.equals(filterString)) {
				if (!nameFilterList.contains(user)) {
					user.retries = 0;
					nameFilterList.add(user);
				}
			} else if (user.name.contains(filterString)) {
				if (!nameFilterList.contains(user)) {
					user.retries = 1;
					nameFilterList.add(user);
				}
			} else if (user.label.contains(filterString)) {
				if (!nameFilterList.contains(user)) {
					// A label hit also needs a character of name that equals the filter's first
					// character; timeout then stores where the filter starts in label, e.g. label
					// abcd with filter cd gives 2.
					for (char zi : user.name.toCharArray()) {
						if (zi == filterString.toCharArray()[0]) {
							if (!nameFilterList.contains(user)) {
								user.retries = 2;
								user.timeout = user.label.indexOf(filterString);
								nameFilterList.add(user);
								hasSort = true;
							}
						}
					}
				}
			} else if (user.text.contains(filterString)) {
				if (!nameFilterList.contains(user)) {
					user.retries = 3;
					nameFilterList.add(user);
				}
			} else {
				boolean has = false;
				for(String key : user.headers.keySet()){
					String value = user.headers.get(key);
					if(value.contains(filterString)){
						if (!nameFilterList.contains(user)) {
							user.retries = 4;
							user.host = key;
							user.token = value;
							nameFilterList.add(user);
							has = true;
							break;
						}
					}
				}
				if(!has){
					for(String key : user.params.keySet()){
						String value = user.params.get(key);
						if(value.contains(filterString)){
							if (!nameFilterList.contains(user)) {
								// A matching params key must contain a dash, or sps[1] throws; the
								// part before the dash goes to source and the part after it to
								// host.
								String[] sps = key.split("-");
								user.retries = 5;
								user.source = sps[0];
								user.host = sps[1];
								user.token = value;
								nameFilterList.add(user);
								break;
							}
						}
					}
				}
			}
		}
		// Bubble sort by retries, ascending; it swaps only when the first value is strictly
		// greater, so equal ranks keep their list order, e.g. ranks 3,0,3 become 0,3,3.
		for (int s = 0; s < nameFilterList.size(); s++) {
			for (int k = 0; k < nameFilterList.size() - s - 1; k++) {
				if (nameFilterList.get(k).retries > nameFilterList.get(k + 1).retries) {
					RequestConfig temp = nameFilterList.get(k + 1);
					nameFilterList.set(k + 1, nameFilterList.get(k));
					nameFilterList.set(k, temp);
				}
			}
		}
		if (hasSort) {
			// After the first sort all rank-2 hits sit together, so swapping only adjacent rank-2
			// pairs sorts that block by timeout and leaves the other ranks in place.
			for (int s = 0; s < nameFilterList.size(); s++) {
				for (int k = 0; k < nameFilterList.size() - s - 1; k++) {
					if (nameFilterList.get(k).retries == 2 && nameFilterList.get(k + 1).retries == 2) {
						if (nameFilterList.get(k).timeout > nameFilterList.get(k + 1).timeout) {
							RequestConfig temp = nameFilterList.get(k + 1);
							nameFilterList.set(k + 1, nameFilterList.get(k));
							nameFilterList.set(k, temp);
						}
					}
				}
			}
		}
		results.count = nameFilterList.size();
		results.values = nameFilterList;

		return results;
	}

	// [刷新过滤结果列表]
	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		ArrayList<RequestConfig> names = (ArrayList<RequestConfig>) results.values;
		if (names != null && names.size() > 0) {
			adapter.activity.lvLog.setVisibility(View.VISIBLE);
			// Hits are added after whatever searchResults already holds.
			adapter.activity.searchResults.addAll(names);
			adapter.activity.setEmptyPopoutBySearch(View.GONE);
			adapter.notifyDataSetChanged();
		} else {
			adapter.activity.setEmptyPopoutBySearch(View.VISIBLE);
			adapter.notifyDataSetInvalidated();
		}
	}
}
