/*
 * Abstract LinearLayout with the same Intent-driven onCreate, onShow and onDestroy hooks as the
 * other base layouts, two optional no-op hooks (onEnter, and onShowData taking an int id) and a
 * public entered flag.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
	public boolean entered = false;

	public BaseLinearLayout(Context context) {
		super(context);
	}

	public abstract void onCreate(Intent intent);

	public abstract void onDestroy();

	public void onEnter() {}

	public abstract void onShow(Intent app);

	public void onShowData(int id) {}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

}
