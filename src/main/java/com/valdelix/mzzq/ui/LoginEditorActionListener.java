package com.valdelix.mzzq.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框监听
 * 
 * 
 */
final class LoginEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {
	private LoginActivity activity;

	LoginEditorActionListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
		// Consumes only Enter key events and performs no action. IME actions that arrive without a
		// KeyEvent return false.
		return (keyEvent != null)
				&& (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER);
	}
}
