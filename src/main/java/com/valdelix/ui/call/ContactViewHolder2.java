/*
 * Holder that keeps the check box, name and number views of one ContactAdapter row.
 */
package com.valdelix.ui.call;

import android.widget.CheckBox;
import android.widget.TextView;

final class ContactViewHolder2 {

	CheckBox checkBox;
	TextView nameView;
	TextView numberView;

	 ContactViewHolder2(ContactAdapter parent) {
		this.parent = parent;
	}

	private ContactAdapter parent;
}
