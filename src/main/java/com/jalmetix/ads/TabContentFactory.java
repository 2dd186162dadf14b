/*
 * Supplies TabHost content by returning the one layout given at construction, whatever tab tag is
 * asked for, so every tab using this factory shares that view.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

final class TabContentFactory implements TabHost.TabContentFactory {
	private SplashTabs activity;
	private LinearLayout layout;

	TabContentFactory(SplashTabs localSplashTabs, LinearLayout localLinearLayout) {
		activity = localSplashTabs;
		layout = localLinearLayout;
	}

	public final View createTabContent(String tag) {
		return layout;
	}
}
