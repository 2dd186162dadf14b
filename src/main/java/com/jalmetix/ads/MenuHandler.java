/*
 * Applies the menu-load result on the handler's thread. Code 22 hides the loading view and turns
 * every MenuItem2 in the menu list into a name plus an Intent. That Intent carries menuid,
 * menuname, menutype, menuorderno and fromView "23". The handler then builds pages and tabs from
 * these lists. Code -22 only hides the loading view.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Iterator;
import java.util.List;

/************************************************************************
 * * 菜单请求后置
 ************************************************************************/

final class MenuHandler extends Handler {
	/** 菜单控制器 **/
	private MenuController owner;

	/***********************************************************************
	 * * 构造函数
	 * @param cf 菜单控制器
	 ***********************************************************************/

	MenuHandler(MenuController cf) {
		owner = cf;
	}

	/***********************************************************************
	 * * 菜单业务完成
	 ***********************************************************************/

	public final void handleMessage(Message msg) {
		if (msg.what == 22) {
			if (owner.loadingView != null) {
				owner.loadingView.setVisibility(View.GONE);
			}
			// menuData is set by LoadMenuTask or LoadMenuRetry before either of them sends 22.
			List<MenuItem2> menuitemlist = owner.menuData.getMenuList();
			// The loaders grade an empty menu list as 101002 and send -22, so with them this check
			// only guards a case they never send.
			if (menuitemlist != null && menuitemlist.size() > 0) {
				Iterator<MenuItem2> itemListIterator = menuitemlist.iterator();
				while (itemListIterator.hasNext()) {
					MenuItem2 menuItem = (MenuItem2) itemListIterator.next();
					// Names and intents are appended, so a second 22 would add to the lists built
					// by the first.
					owner.menuNames.add(menuItem.getMenuName());
					Intent menuIntent = new Intent();
					menuIntent.putExtra("menuid", menuItem.getMenuId());
					menuIntent.putExtra("menuname", menuItem.getMenuName());
					menuIntent.putExtra("menutype", menuItem.getMenuType());
					menuIntent.putExtra("menuorderno", menuItem.getMenuOrderNo());
					menuIntent.putExtra("fromView", "23");
					owner.menuIntents.add(menuIntent);
				}

				// setupPager runs before buildTabs, and both read the two lists at the same
				// indices, so page i and tab i match.
				owner.setupPager(owner.menuNames, owner.menuIntents); // 构建Fragments
				owner.buildTabs(owner.menuNames); // 构建Tabs横幅
			}
		} else if (msg.what == -22) {
			if (owner.loadingView != null) {
				owner.loadingView.setVisibility(View.GONE);
			}
		}
	}
}
