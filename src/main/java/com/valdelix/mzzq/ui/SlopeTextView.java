package com.valdelix.mzzq.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A badge text drawn on a slope (turned 15 degrees), as on the coin tag of an app.
 */
public class SlopeTextView extends TextView {

	public SlopeTextView(Context context) {
		super(context);
	}

	public SlopeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(-15, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
