/*
 * Retry button on the category page; it reloads by calling the page's `showLoading`, whatever the
 * network state.
 */
package com.jalmetix.ads;

import android.view.View;

// 网络错误时重试链接的监听器.
final class RetryClickListener implements View.OnClickListener {
	private CategoryPage pager;
	RetryClickListener(CategoryPage pager){
		this.pager = pager;
	}
	@Override
	public void onClick(View v) {
		pager.showLoading();
	}
}
