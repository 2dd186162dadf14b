/*
 * Opens `JZADSearchActivity` from the category page's activity when the search button is tapped.
 * The intent carries no extras, so the search screen starts with no query.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 搜索按钮的监听器.
final class SearchClickListener2 implements View.OnClickListener {
	private CategoryPage pager;
	SearchClickListener2(CategoryPage pager){
		this.pager = pager;
	}
	@Override
	public void onClick(View v) {
		//打开搜索界面.
		Intent intent = new Intent();
		intent.setClass(pager.activity, JZADSearchActivity.class);
		pager.activity.startActivity(intent);
	}
}
