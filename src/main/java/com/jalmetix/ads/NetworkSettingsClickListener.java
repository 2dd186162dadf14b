/*
 * Handles the network settings button on the category page. With no network it opens the system
 * settings, choosing general settings on API level 11 and up and wireless settings below that.
 * With a network, it asks the page to reload through `showLoading`.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;

// 网络设置按钮的监听器.
final class NetworkSettingsClickListener implements View.OnClickListener {
	private CategoryPage pager;
	NetworkSettingsClickListener(CategoryPage pager){
		this.pager = pager;
	}
	@Override
	public void onClick(View v) {
		String state = PushUtils.getNetworkType(pager.activity);
		if (state.equals("_NO_NETWORK")) {
			if (Build.VERSION.SDK_INT > 10) {
				pager.activity.startActivity(new Intent("android.settings.SETTINGS"));
			} else {
				pager.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
			}
		}else{
			//可能网络已经连接, 重新加载广告内容.
			pager.showLoading();
		}
	}
}
