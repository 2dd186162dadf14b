/*
 * Handles the retry button on the no-network screen. If the device still has no network, it opens
 * the system settings so the user can connect. Otherwise it swaps the no-network view for the
 * spinner and reloads the ad data on a `LoadThread`. The reload's result is handled elsewhere.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;

// 网络错误时重试链接的监听器.
final class NetworkRetryClickListener implements View.OnClickListener {
	final AdLoadingView owner;
	NetworkRetryClickListener(AdLoadingView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		String state = PushUtils.getNetworkType(owner.context);
		if (state.equals("_NO_NETWORK")) {
			// On API level 11 and up the general settings screen opens; on older levels the
			// wireless settings screen opens.
			if (Build.VERSION.SDK_INT > 10) {
				owner.context.startActivity(new Intent("android.settings.SETTINGS"));
			} else {
				owner.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
			}
		}else{
			//可能网络已经连接, 重新加载广告内容.
			owner.noNetView.setVisibility(View.GONE);
		    owner.loadingView.setVisibility(View.VISIBLE);
			// 在新线程中重新加载数据.
			new LoadThread(this).start();
		}
	}
}
