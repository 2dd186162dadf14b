/*
 * Like the plain hide listener, except that only ACTION_MOVE events call hideButtonOnClick;
 * returning false leaves every event to the view's own handling.
 */
package com.valdelix.ui.call;

import android.view.MotionEvent;
import android.view.View;

/**隐藏按钮滑动监听事件*/
final class MoveHideButtonTouchListener implements View.OnTouchListener {

	
	private CallLogActivity activity;
	
	MoveHideButtonTouchListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.hideButtonOnClick();
		}
		return false;
	}
}
