package com.jalmetix.appshop.comp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The store's list. */
public class JZADMyListview extends ListView {

	public JZADMyListview(Context context) {
		super(context);
	}

	public JZADMyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
