/*
 * Tapping an invite row flips its check box (id radio) and reports that box to the activity.
 */
package com.valdelix.ui.call;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.valdelix.app.R;

final class InviteItemClickListener implements AdapterView.OnItemClickListener {

	InviteItemClickListener(InviteActivity a) {
		activity = a;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.radio);
		// The box is toggled first, so onInviteChecked sees the new state.
		checkbox.setChecked(!checkbox.isChecked());
		activity.onInviteChecked(checkbox);
	}

	private InviteActivity activity;

}
