/*
 * Opens the category screen when the title bar's category button is tapped.
 * MenuController.initView attaches it to that button, and each tap starts JZADCateFragActivity
 * from the controller's activity.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADCateFragActivity;

/************************************************************************
 * * 分类点击监听
 ************************************************************************/

final class CategoryClickListener implements View.OnClickListener {
	/** 菜单控制器 **/
	private MenuController owner;

	/***********************************************************************
	 * * 触发
	 ***********************************************************************/

	CategoryClickListener(MenuController mc) {
		owner = mc;
	}

	/***********************************************************************
	 * * 点击操作
	 ***********************************************************************/

	public final void onClick(View view) {
		// The controller's activity is the launch context, so it must already be set when a tap
		// arrives. The MenuController constructor sets it.
		Intent cateIntent = new Intent(owner.activity,JZADCateFragActivity.class);
		owner.activity.startActivity(cateIntent);
	}
}
