package com.jalmetix.ads;

import android.view.View;

/** The home tabs' no-data view: loads again. */
final class NoDataClickListener2 implements View.OnClickListener {
	private SplashTabs tabs;

	NoDataClickListener2(SplashTabs tabs) {
		this.tabs = tabs;
	}

	public void onClick(View v) {
		tabs.noDataView.setVisibility(View.GONE);
		tabs.loadingView.setVisibility(View.VISIBLE);
		SplashTabs.postDelayedLoad(tabs);
	}
}
