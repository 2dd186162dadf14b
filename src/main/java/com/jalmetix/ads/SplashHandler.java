package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Results of the home tabs' loads: 11 or 33 (menus from the server) and 22 (menus from the
 * cache) build the tabs; -11 or -33 fall back to the cache; -22 (no cache either) shows the
 * no-network or no-data view. After the tabs are built the alarm is set once and, at most every
 * two days, the expired cache is cleaned.
 */
final class SplashHandler extends Handler {
	private SplashTabs tabs;

	SplashHandler(SplashTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 11 || msg.what == 33 || msg.what == 22) {
			tabs.hasLoaded = true;
			tabs.loadingView.setVisibility(View.GONE);
			tabs.noNetView.setVisibility(View.GONE);
			tabs.noDataView.setVisibility(View.GONE);
			SplashTabs.finishSplash(tabs);
			SplashTabs.scheduleAlarm(tabs);
			if (tabs.checkDailyRefresh()) {
				post(new ReloadOwner(new AdLoadOwner(tabs)));
			}
		} else if (msg.what == -11 || msg.what == -33) {
			post(new AdRefreshOwner(new AdLoadOwner(tabs)));
		} else if (msg.what == -22) {
			tabs.tipLayout.setVisibility(View.GONE);
			tabs.loadingView.setVisibility(View.GONE);
			if ("_NO_NETWORK".equals(PushUtils.getNetworkType(tabs.activity))) {
				tabs.noNetView.setVisibility(View.VISIBLE);
				tabs.noDataView.setVisibility(View.GONE);
			} else {
				tabs.noNetView.setVisibility(View.GONE);
				tabs.noDataView.setVisibility(View.VISIBLE);
			}
		}
	}
}
