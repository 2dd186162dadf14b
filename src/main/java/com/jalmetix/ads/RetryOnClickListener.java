package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

/** The home tabs' no-network view: opens the settings while offline, else loads again. */
final class RetryOnClickListener implements View.OnClickListener {
	private SplashTabs tabs;

	RetryOnClickListener(SplashTabs tabs) {
		this.tabs = tabs;
	}

	public void onClick(View v) {
		if ("_NO_NETWORK".equals(PushUtils.getNetworkType(tabs.activity))) {
			tabs.activity.startActivity(new Intent("android.settings.SETTINGS"));
		} else {
			tabs.noNetView.setVisibility(View.GONE);
			tabs.loadingView.setVisibility(View.VISIBLE);
			SplashTabs.postDelayedLoad(tabs);
		}
	}
}
