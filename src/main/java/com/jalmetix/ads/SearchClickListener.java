/*
 * Opens JZADSearchActivity from the menu controller's activity when tapped.
 * MenuController.initView attaches it to the title bar's search button.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

/************************************************************************
 * * 搜索点击监听
 ************************************************************************/

final class SearchClickListener implements View.OnClickListener {
	/** 菜单控制器 **/
	private MenuController owner;

	/***********************************************************************
	 * * 触发
	 ***********************************************************************/

	SearchClickListener(MenuController cf) {
		owner = cf;
	}

	/***********************************************************************
	 * * 点击操作
	 ***********************************************************************/

	public final void onClick(View view) {
		
		// An explicit Intent set with setClass, so the target is chosen by class rather than by
		// intent filter. Each tap issues another start request.
		Intent searchIntent = new Intent();
		searchIntent.setClass(owner.activity, JZADSearchActivity.class);
		owner.activity.startActivity(searchIntent);
	}
}
