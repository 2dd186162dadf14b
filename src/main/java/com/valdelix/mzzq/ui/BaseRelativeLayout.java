/*
 * Abstract RelativeLayout whose subclasses must implement onCreate and onShow, both taking an
 * Intent, and onDestroy; unlike the other base layouts it declares no onEnter.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseRelativeLayout extends RelativeLayout {
	private boolean created = false;

	public BaseRelativeLayout(Context context) {
		super(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void onCreate(Intent bundle);

	public abstract void onShow(Intent app);

	public abstract void onDestroy();
}
