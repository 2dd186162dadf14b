/*
 * Forwards every click on its view to the detail activity's runAction.
 */
package com.valdelix.ui.call;

import android.view.View;

final class CallLogDetailActionListener implements View.OnClickListener {
	
	private CallLogDetailActivity activity;

	CallLogDetailActionListener(CallLogDetailActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		activity.runAction();
	}

}
