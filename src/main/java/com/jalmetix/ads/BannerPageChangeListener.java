package com.jalmetix.ads;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

/** Moves the focused dot under the recommended-apps grid to the page shown. */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	private Activity activity;
	private ImageView[] dots;

	BannerPageChangeListener(Activity activity, ImageView[] dots) {
		this.activity = activity;
		this.dots = dots;
	}

	public void onPageSelected(int position) {
		int current = position % dots.length;
		for (int i = 0; i < dots.length; i++) {
			dots[i].setBackgroundResource(PushUtils.getDrawableResId(activity,
					i == current ? "jzad_30_icon_page_indicator_focused" : "jzad_30_icon_page_indicator"));
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
