/*
 * Calls hideButtonOnClick on every touch event of the view, down, move and up alike, and returns
 * false so the view still handles the event.
 */
package com.valdelix.ui.call;

import android.view.MotionEvent;
import android.view.View;

/**隐藏底部点击事件*/
final class HideButtonTouchListener implements View.OnTouchListener {

	private CallLogActivity activity;

	HideButtonTouchListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hideButtonOnClick();
		return false;
	}
}
