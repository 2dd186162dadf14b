/*
 * On every tab switch, passes the new tab's tag and the owning activity to
 * SplashTabs.refreshUpdateTip.
 */
package com.jalmetix.ads;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {
	private SplashTabs activity;

	TabChangeListener(SplashTabs localSplashTabs) {
		activity = localSplashTabs;
	}

	public final void onTabChanged(String tabname) {
		SplashTabs.refreshUpdateTip(activity, tabname);
	}
}
