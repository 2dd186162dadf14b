package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmetix.common.setup.AppSetup;

import java.util.List;

/**
 * Preloads the store's first screen in the background: the menus and the first menu's items
 * (menu/getContainCateNewPicMenuListNew.do) go into the cache the home tabs read first, with
 * the list's paging sizes in the preferences.
 */
public final class FirstViewLoadThread extends Thread {
	private AppSetup setup;
	private SharedPreferences prefs;

	public FirstViewLoadThread(AppSetup setup, SharedPreferences prefs) {
		this.setup = setup;
		this.prefs = prefs;
	}

	@Override
	public void run() {
		Context context = AppSetup.getContext(setup);
		try {
			MenuResponse result = AdSourceFactory.create(context).fetchMenus(context, "1");
			if (result == null || result.getMenuList() == null || result.getMenuList().isEmpty()) {
				return;
			}
			String code = result.getCode();
			if (!"100".equals(code) && !"200".equals(code) && !"300".equals(code)) {
				return;
			}
			MenuLoader cache = new MenuLoader(context);
			cache.replaceMenus(result.getMenuList(), "0");
			SharedPreferences.Editor editor = prefs.edit();
			if (NumberUtil.isNumeric(result.getDataSize())) {
				editor.putInt("firstview_datasize", Integer.parseInt(result.getDataSize()));
			}
			if (NumberUtil.isNumeric(result.getPageSize())) {
				editor.putInt("firstview_pagesize", Integer.parseInt(result.getPageSize()));
			}
			editor.commit();
			String firstMenuId = "";
			for (MenuItem2 menu : result.getMenuList()) {
				if (menu.getOrderNo() == 0 && !"0".equals(menu.getMenuType())) {
					firstMenuId = menu.getMenuId();
					break;
				}
			}
			List items = PushUtils.filterByMenu(context, result.getItemList(), firstMenuId);
			result.setItemList(items);
			cache.saveMenuItems(result, firstMenuId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
