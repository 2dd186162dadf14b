package com.jalmetix.ads;

/**
 * Receives the index of the newly selected page, used to move the tab marker.
 */
public interface PageSelectedListener {
	//重定位页签的下标.
	void onPageSelected(int position);
}
