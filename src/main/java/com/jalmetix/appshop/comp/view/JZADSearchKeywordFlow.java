package com.jalmetix.appshop.comp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The search page's floating keywords: the keywords added since the last reset are laid out
 * as tappable texts scattered over the area, faded in (mode 1) or out and in (mode 2).
 */
public class JZADSearchKeywordFlow extends FrameLayout {
	private final List<String> keywords = new ArrayList<String>();
	private View.OnClickListener keywordClickListener;
	private long duration = 800L;
	private int mode = 1;
	private final Random random = new Random();

	public JZADSearchKeywordFlow(Context context) {
		super(context);
	}

	public JZADSearchKeywordFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnKeywordClickListener(View.OnClickListener listener) {
		this.keywordClickListener = listener;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void addKeyword(String keyword) {
		if (keyword != null && keyword.length() > 0) {
			keywords.add(keyword);
		}
	}

	/** Removes the shown keywords and the added ones. */
	public void reset() {
		removeAllViews();
		keywords.clear();
	}

	/** Lays out the added keywords; a mode given here replaces the current one. */
	public void showKeywords(int mode) {
		this.mode = mode;
		removeAllViews();
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		int rows = Math.max(1, keywords.size());
		for (int i = 0; i < keywords.size(); i++) {
			TextView text = new TextView(getContext());
			text.setText(keywords.get(i));
			text.setTextColor(Color.rgb(40 + random.nextInt(120), 80, 160));
			text.setTextSize(14 + random.nextInt(8));
			text.setClickable(true);
			text.setOnClickListener(keywordClickListener);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.leftMargin = random.nextInt(Math.max(1, width * 2 / 3));
			params.topMargin = i * (int) (text.getTextSize() * 2) + random.nextInt(8);
			AlphaAnimation fade = this.mode == 2 ? new AlphaAnimation(1f, 0.2f) : new AlphaAnimation(0f, 1f);
			fade.setDuration(duration);
			if (this.mode == 2) {
				fade.setRepeatMode(AlphaAnimation.REVERSE);
				fade.setRepeatCount(1);
			}
			addView(text, params);
			text.startAnimation(fade);
		}
		requestLayout();
	}
}
