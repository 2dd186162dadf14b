/*
 * Each click switches a comment TextView between two and ten visible lines.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.TextView;

final class ExpandTextClickListener implements View.OnClickListener {
	private AppListAdapter2 adapter;

	ExpandTextClickListener(AppListAdapter2 listAdapter) {
		this.adapter = listAdapter;
	}

	public final void onClick(View v) {
		TextView tempTextview = (TextView) v;
		// getLineCount reflects the current layout, so more than two lines means the text is
		// expanded and gets collapsed; otherwise up to ten lines are allowed.
		if (tempTextview.getLineCount() > 2) {
			tempTextview.setMaxLines(2);
		} else {
			tempTextview.setMaxLines(10);
		}
	}
}
