/*
 * Holder that keeps the icon and label views of one ContactsAdapter row.
 */
package com.valdelix.ui.call;

import android.widget.ImageView;
import android.widget.TextView;

final class CallLogItemHolder {

	private ContactsAdapter parent;
	
	ImageView iconView;
	TextView labelView;

	 CallLogItemHolder(ContactsAdapter parent) {
		this.parent = parent;
	}
}
