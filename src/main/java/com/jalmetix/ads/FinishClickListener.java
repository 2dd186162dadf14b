/*
 * Closes the category page's activity when the view it is attached to is clicked.
 */
package com.jalmetix.ads;

import android.view.View;

/**
 * 按钮点击关闭页面监听器
 *
 */
final class FinishClickListener implements View.OnClickListener {
	private CategoryPage page;

	FinishClickListener(CategoryPage categoryPage) {
		this.page = categoryPage;
	}

	@Override
	public void onClick(View v) {
		this.page.activity.finish();
	}
}
