/*
 * Forwards each page the user settles on to FreeMakeActivity.setCurrentItem, so swiping updates
 * the tab styling and creates pages the same way tab clicks do. Scroll-progress callbacks are
 * ignored.
 */
package com.valdelix.ui.freemake;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class FreeMakeActivity$MyPageChangeListener implements OnPageChangeListener
{
    private FreeMakeActivity activity;

	public FreeMakeActivity$MyPageChangeListener(FreeMakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.setCurrentItem(arg0);
	}
}
