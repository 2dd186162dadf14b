/*
 * Abstract FrameLayout that gives subclasses a screen-like lifecycle: onCreate and onShow take an
 * Intent, onDestroy must be implemented, and onEnter is an optional hook whose default does
 * nothing.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {
	private boolean created = false;

	public BaseFrameLayout(Context context) {
		super(context);
	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public abstract void onCreate(Intent bundle);

	public abstract void onShow(Intent bundle);

	public void onEnter() {}

	public abstract void onDestroy();
}
