/*
 * Makes the first menu request, posted by MenuController.initView 50 ms after the views are set
 * up. Its body matches LoadMenuRetry, which it schedules 100 ms later when loadMenuPage returns
 * null. On a result it grades the response: 100 when all lists have entries, otherwise 300, 200 or
 * 101002 for the last empty list checked.
 */
package com.jalmetix.ads;

import android.os.Message;

/************************************************************************
 * * 菜单数据请求
 ************************************************************************/

final class LoadMenuTask implements Runnable {
	/** 菜单控制器 **/
	private MenuController owner;

	/***********************************************************************
	 * * 构造函数
	 * @param cf 菜单控制器
	 ***********************************************************************/

	LoadMenuTask(MenuController cf) {
		owner = cf;
	}

	/***********************************************************************
	 * * 执行操作
	 ***********************************************************************/

	public final void run() {
		Message msg1 = new Message();
		// 获取菜单数据
		owner.menuData = new MenuResponse();
		owner.menuData = owner.menuLoader.loadMenuPage(owner.menuId);
		// 异步更新界面元素
		if (owner.menuData != null) {
			MenuResponse menuResponse = owner.menuData;
			menuResponse.setCode("100");
			menuResponse.setMessage("成功");

			if (owner.menuData.getBannerList() == null|| owner.menuData.getBannerList().size() == 0) {
				owner.menuData.setCode("300");
				owner.menuData.setMessage("无横幅banner推荐位数据记录");
			}
			if (owner.menuData.getAppList() == null|| owner.menuData.getAppList().size() == 0) {
				owner.menuData.setCode("200");
				owner.menuData.setMessage("无app推荐位数据记录");
			}
			if (owner.menuData.getMenuList() == null|| owner.menuData.getMenuList().size() == 0) {
				owner.menuData.setCode("101002");
				owner.menuData.setMessage("无菜单数据记录");
			}
			// Example: empty banners with apps and menus present give 300 and message 22. An empty
			// menu list gives 101002 and -22, and MenuHandler answers that by only hiding the
			// loading view.
			if (menuResponse.getCode().equals("100")|| menuResponse.getCode().equals("200")|| menuResponse.getCode().equals("300")) {
				msg1.what = 22;
			} else {
				msg1.what = -22;
			}
			owner.handler.sendMessage(msg1);

		} else {
			owner.handler.postDelayed(new LoadMenuRetry(owner), 100);
		}
	}
}
