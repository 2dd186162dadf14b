/*
 * Keeps GuideActivity in step with the pager by writing the selected page into fields the activity
 * shares within the package.
 */
package com.valdelix.mzzq.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GuideActivity$GuidePageChangeListener implements
		ViewPager.OnPageChangeListener {
	private GuideActivity activity;

	public GuideActivity$GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int id) {
		// The activity's click handler reads currentPage to choose between moving to the next page
		// and leaving.
		activity.currentPage = id;
		String msg = "MyPageChangeListener-------position-->" + id;
		// The register button shows only on the last page, which is position 2 when pageCount is
		// 3.
		if (id == activity.pageCount - 1) {
			activity.registerButton.setVisibility(View.VISIBLE);
		} else {
			activity.registerButton.setVisibility(View.GONE);
		}
		activity.updateIndicator(id);
	}

}
