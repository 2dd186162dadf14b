/*
 * Opens a system settings screen when tapped, using the ItemListController's activity to start it.
 * Which screen opens depends on the device's API level.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

/************************************************************************
 * * 设置监听
 ************************************************************************/

final class SettingsClickListener implements View.OnClickListener {
	/** 列表控制器 **/
	private ItemListController item;

	/***********************************************************************
	 * * 构造函数
	 * @param i 列表控制器
	 ***********************************************************************/

	SettingsClickListener(ItemListController i) {
		item = i;
	}

	/***********************************************************************
	 * * 开启系统设置项
	 ***********************************************************************/

	public final void onClick(View view) {
		// 设置网络设置场景
		if (Build.VERSION.SDK_INT > 10) {
			// Above API level 10 the general settings screen opens. At level 10 or below the
			// wireless settings screen opens.
			item.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else {
			item.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
