/*
 * Retry handler for InterestPresenter. With no network it opens the system settings instead of
 * retrying. Otherwise it swaps the empty-state views for the loading view and has the presenter
 * post its delayed reload.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
	private InterestPresenter owner;

	RetryClickListener2(InterestPresenter interestPresenter) {
		this.owner = interestPresenter;
	}

	public final void onClick(View v) {
		
		// 检查网络类型
		String netWorkType = AdUtils.getNetworkType(owner.activity);
		// 如果没有网络连接
		if (netWorkType.equals("_NO_NETWORK")) {
			// 根据Android版本启动不同的设置界面
			if (Build.VERSION.SDK_INT > 10) {
				// API levels above 10 open the general settings screen; level 10 and below open
				// the wireless settings screen.
				owner.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
			} else {
				owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		} else {
			// 如果有网络连接，重新加载数据
			owner.noNetView.setVisibility(View.GONE);
			owner.noDataView.setVisibility(View.GONE);
			owner.loadingView.setVisibility(View.VISIBLE);
			InterestPresenter.postDelayedTask(owner);
		}
	}
}
