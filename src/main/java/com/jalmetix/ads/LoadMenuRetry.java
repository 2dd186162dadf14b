/*
 * Loads the menu page for the controller's menuId, grades the response with a status code, and
 * sends 22 or -22 to the controller's handler. When the loader returns null, it schedules a fresh
 * copy of itself 100 ms later. It runs on the handler's thread, and loadMenuPage runs inline
 * there.
 */
package com.jalmetix.ads;

import android.os.Message;

/************************************************************************
 * * 带重试的菜单数据请求
 ************************************************************************/

final class LoadMenuRetry implements Runnable {
	/** 菜单控制器 **/
	private MenuController owner;

	/***********************************************************************
	 * * 构造函数
	 * @param cf 菜单控制器
	 ***********************************************************************/

	LoadMenuRetry(MenuController cf) {
		owner = cf;
	}

	/***********************************************************************
	 * * 加载菜单数据
	 ***********************************************************************/

	public final void run() {
		Message msg1 = new Message();
		// 获取菜单数据
		owner.menuData = new MenuResponse();
		// The MenuResponse created on the line above is immediately replaced by the loader's
		// result.
		owner.menuData = owner.menuLoader.loadMenuPage(owner.menuId);
		// 异步更新界面元素
		if (owner.menuData != null) {
			MenuResponse menuResponse = owner.menuData;
			// The code starts at 100 and the checks run in order banner, app, menu, so the last
			// empty list wins. For example, empty banners and empty menus give 101002.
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
			// menuResponse is the same object as owner.menuData, so this reads the final code.
			// Codes 100, 200 and 300 send 22; 101002 sends -22.
			if (menuResponse.getCode().equals("100")|| menuResponse.getCode().equals("200")|| menuResponse.getCode().equals("300")) {
				msg1.what = 22;
			} else {
				msg1.what = -22;
			}
			owner.handler.sendMessage(msg1);

		} else {
			// There is no retry limit: each null result schedules another attempt 100 ms later.
			owner.handler.postDelayed(new LoadMenuRetry(owner), 100);
		}
	}
}
