package com.jalmetix.ads;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** An interest group's tabs: slides the underline to the selected page and swaps the text styles. */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	private InterestPresenter presenter;

	TabPageChangeListener(InterestPresenter presenter) {
		this.presenter = presenter;
	}

	public void onPageSelected(int position) {
		int from = presenter.currentIndex == 0 ? presenter.lineOffset : presenter.tabWidth * presenter.currentIndex;
		int to = position == 0 ? presenter.lineOffset : presenter.tabWidth * position;
		presenter.tabViews[presenter.currentIndex].setTextColor(presenter.normalColor);
		presenter.tabViews[presenter.currentIndex].setTextSize(13.5f);
		presenter.tabViews[position].setTextColor(presenter.selectedColor);
		presenter.tabViews[position].setTextSize(15.0f);
		presenter.currentIndex = position;
		Animation animation = new TranslateAnimation(from, to, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		presenter.bottomLine.startAnimation(animation);
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
