package com.valdelix.mzzq.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListenerAlt implements
		android.widget.TextView.OnEditorActionListener {
	private LoginActivity activity;

	LoginEditorActionListenerAlt(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
		// Same as LoginEditorActionListener: Enter key events are consumed, everything else passes
		// through.
		return (keyEvent != null)
				&& (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER);
	}
}
