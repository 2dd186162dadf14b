/*
 * Hides a search keyword text view when its animation ends, removing its click listener and making
 * it unclickable first. The start and repeat callbacks do nothing.
 */
package com.jalmetix.ads;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.jalmetix.appshop.comp.view.JZADSearchKeywordFlow;

/**
 * 搜索关键字动画结束事件监听器
 *
 */
public final class SearchKeywordAnimationListener implements Animation.AnimationListener {
	private JZADSearchKeywordFlow flow;
	private TextView textView;

	public SearchKeywordAnimationListener(JZADSearchKeywordFlow searchKeywordFlow,
			TextView searchKewordDisplayTextView) {
		this.flow = searchKeywordFlow;
		this.textView = searchKewordDisplayTextView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Clearing the listener and clickability before hiding means a finished keyword cannot be
	 * tapped even if it is shown again.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// 在动画结束时设置为隐藏
		textView.setOnClickListener(null);
		textView.setClickable(false);
		textView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
