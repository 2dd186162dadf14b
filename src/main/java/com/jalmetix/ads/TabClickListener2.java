/*
 * Moves a MenuController's ViewPager to a fixed page when its tab is tapped. buildTabs creates one
 * listener per tab, holding that tab's index.
 */
package com.jalmetix.ads;

import android.view.View;

/************************************************************************
 * * 标题点击监听 <br>
 ************************************************************************/
public final class TabClickListener2 implements View.OnClickListener {
	/** 菜单控制器 **/
	private MenuController owner;
	/** 点击索引 **/
	private int index = 0;

	/***********************************************************************
	 * * 触发
	 * @param sc 菜单控制器
	 * @param i 点击索引
	 ***********************************************************************/

	public TabClickListener2(MenuController sc, int i) {
		owner = sc;
		index = i;
	}

	/***********************************************************************
	 * * 点击操作
	 ***********************************************************************/

	public final void onClick(View view) {
		// viewPager must already be set. setupPager sets it, and MenuHandler runs setupPager
		// before buildTabs attaches these listeners.
		owner.viewPager.setCurrentItem(index);
	}
}
