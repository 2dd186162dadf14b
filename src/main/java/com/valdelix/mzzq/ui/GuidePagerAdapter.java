package com.valdelix.mzzq.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Each list element is both the page view and the key object returned for its position.
 */
final class GuidePagerAdapter extends PagerAdapter {
	private GuideActivity activity;
	private List pages;

	public GuidePagerAdapter(GuideActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the list's view at position. It is the same object instantiateItem returned.
		container.removeView((View) this.pages.get(position));
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) this.pages.get(position), 0);
		return this.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View paramView, Object paramObject) {
		// Works only because instantiateItem returns the view itself.
		return paramView == paramObject;
	}
}
