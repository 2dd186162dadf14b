package com.jalmetix.appshop.comp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jalmetix.ads.Callback;

/** An interest group's picture: a tap runs its callback. */
public class JZADInterestImageView extends ImageView {
	private Callback callback;

	public JZADInterestImageView(Context context) {
		super(context);
		init();
	}

	public JZADInterestImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClickable(true);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (callback != null) {
					callback.onCallback();
				}
			}
		});
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
