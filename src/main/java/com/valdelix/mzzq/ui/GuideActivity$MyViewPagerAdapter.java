/*
 * PagerAdapter whose pages are the View objects in its list, so each page's key object is the view
 * itself.
 */
package com.valdelix.mzzq.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideActivity$MyViewPagerAdapter extends PagerAdapter {

	// 界面列表
	private List views;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Adds the view at index 0 of the container and returns that same view as its key, which
		// is why isViewFromObject compares by identity.
		container.addView((View) views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
