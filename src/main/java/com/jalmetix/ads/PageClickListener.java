/*
 * Switches the category page's `ViewPager` to a fixed tab index when a tab header is tapped.
 */
package com.jalmetix.ads;

import android.view.View;

//页签组件的点击事件监听器.
public final class PageClickListener implements View.OnClickListener {
	// 点击后需要定位到的页签序号.
	private int position = 0;
	// 所属的广告浏览页.
	private CategoryPage pager;
	public PageClickListener(CategoryPage pager, int position)
	{
		this.pager = pager;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The target index is fixed when the listener is built, one listener per tab.
		pager.viewPager.setCurrentItem(position);
	}
}
