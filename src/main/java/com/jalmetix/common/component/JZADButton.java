package com.jalmetix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The store's text button of a download row; pause is true, from the start, unless the user paused the download. */
public class JZADButton extends Button {
	private boolean pause = true;

	public JZADButton(Context context) {
		super(context);
	}

	public JZADButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}
}
