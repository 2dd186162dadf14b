package com.jalmetix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The store's banner and screenshot strip. */
public class JZADGallery extends Gallery {

	public JZADGallery(Context context) {
		super(context);
	}

	public JZADGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
