/*
 * Finishes the detail activity on any click.
 */
package com.valdelix.ui.call;

import android.view.View;

final class CallLogDetailCloseListener implements View.OnClickListener {

	CallLogDetailCloseListener(CallLogDetailActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(View view) {
		activity.finish();
	}

	private CallLogDetailActivity activity;
	
}
