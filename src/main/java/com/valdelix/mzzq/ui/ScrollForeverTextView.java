package com.valdelix.mzzq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line marquee text that keeps scrolling: it reports itself focused, so the marquee runs
 * without the view holding focus.
 */
public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context) {
		super(context);
	}

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollForeverTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
