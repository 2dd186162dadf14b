/*
 * Moves the tab indicator line and restyles tab labels when the ViewPager selects a page at
 * positions 0 to 4. All state lives in the shared MenuController: onPageSelected reads
 * currentIndex as the old tab, animates bottomLine from the old tab's x to the new one, and swaps
 * text color and size between the two labels. It then stores the new position. The scroll
 * callbacks are empty, so the line moves only on selection.
 */
package com.jalmetix.ads;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 简单的viewpager pagechange监听器,效果就是有个滚动条
 * **/
public class PageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * Shared tab state read and written here: currentIndex, tabWidth, lineOffset, tabViews, the
	 * two colors and bottomLine.
	 */
	private MenuController tabBar;
   
	public PageChangeListener(MenuController tabBar) {
		this.tabBar = tabBar;
	}
	
	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Start x is tabWidth times the old index, except old index 0, which starts at lineOffset. End
	 * x is tabWidth times the new position, except position 0, which ends at 0. E.g. with tabWidth
	 * 200, going from 3 to 1 runs 600 to 200.
	 */
	public void onPageSelected(int position) {
		Animation animation = null;
		switch (position) {
		case 0:
			// Returning to the first tab, any old index from 1 to 4 slides back to x 0.
			if (tabBar.currentIndex == 1) {
				// The start here is written as tabWidth, the same value as tabWidth times 1.
				animation = new TranslateAnimation(tabBar.tabWidth, 0, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
				
			} else if (tabBar.currentIndex == 2) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex, 0, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 3) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex, 0, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 4) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex, 0, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
			}
			// The new label gets selectedColor at size 15, while the old one was set to
			// normalColor at 13.5 above.
			tabBar.tabViews[position].setTextColor(tabBar.selectedColor);
			tabBar.tabViews[position].setTextSize(15.0f);
			break;
		case 1:
			// From the first tab the line starts at lineOffset, not 0, e.g. lineOffset 20 and
			// tabWidth 200 give 20 to 200.
			if (tabBar.currentIndex == 0) {
				animation = new TranslateAnimation(tabBar.lineOffset,
						tabBar.tabWidth, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 2) {
				// Moving left from index 2 to 1 with tabWidth 200 runs 400 to 200.
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 3) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 4) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
			}
			tabBar.tabViews[position].setTextColor(tabBar.selectedColor);
			tabBar.tabViews[position].setTextSize(15.0f);
			break;
		case 2:
			// Position 2 targets tabWidth times 2, and the branches differ only in the start x
			// taken from the old index.
			if (tabBar.currentIndex == 0) {
				animation = new TranslateAnimation(tabBar.lineOffset,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 1) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 3) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 4) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
			}
			tabBar.tabViews[position].setTextColor(tabBar.selectedColor);
			tabBar.tabViews[position].setTextSize(15.0f);
			break;

		case 3:
			// Same pattern for position 3, e.g. from 0 with lineOffset 20 and tabWidth 200 the
			// line runs 20 to 600.
			if (tabBar.currentIndex == 0) {
				animation = new TranslateAnimation(tabBar.lineOffset,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 1) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 2) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 4) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
			}
			tabBar.tabViews[position].setTextColor(tabBar.selectedColor);
			tabBar.tabViews[position].setTextSize(15.0f);
			break;
			
		case 4:
			// Highest handled position, 4: from index 1 with tabWidth 200 the line runs 200 to
			// 800.
			if (tabBar.currentIndex == 0) {
				animation = new TranslateAnimation(tabBar.lineOffset,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 1) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 2) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
				
			} else if (tabBar.currentIndex == 3) {
				animation = new TranslateAnimation(
						tabBar.tabWidth * tabBar.currentIndex,
						tabBar.tabWidth * position, 0, 0);
				tabBar.tabViews[tabBar.currentIndex].setTextColor(tabBar.normalColor);
				tabBar.tabViews[tabBar.currentIndex].setTextSize(13.5f);
			}
			tabBar.tabViews[position].setTextColor(tabBar.selectedColor);
			tabBar.tabViews[position].setTextSize(15.0f);
			break;
		}
		// This is set before the animation starts, so the next selection reads it as the old
		// index.
		tabBar.currentIndex = position;
		// Fill-after keeps the line drawn at the end x after the 300 ms slide, since a
		// TranslateAnimation moves the drawing but not the view's layout position.
		animation.setFillAfter(true);
		animation.setDuration(300);
		tabBar.bottomLine.startAnimation(animation);
	}
}
