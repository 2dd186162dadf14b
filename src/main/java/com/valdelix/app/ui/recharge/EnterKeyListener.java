/*
 * Editor action listener that reports an action as handled only when it comes with a key event
 * whose key is Enter; IME actions without an event return false.
 */
package com.valdelix.app.ui.recharge;

import android.view.KeyEvent;
import android.widget.TextView;

final class EnterKeyListener implements TextView.OnEditorActionListener {
	private ConvertActivity activity;

	EnterKeyListener(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
	}
}
