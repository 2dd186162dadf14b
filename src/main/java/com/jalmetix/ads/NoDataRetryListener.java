package com.jalmetix.ads;

import android.view.View;

/** The detail page's no-data view: loads the detail again. */
final class NoDataRetryListener implements View.OnClickListener {
	private DownloadTask page;

	NoDataRetryListener(DownloadTask page) {
		this.page = page;
	}

	public void onClick(View v) {
		page.noDataLayout.setVisibility(View.GONE);
		page.loadingLayout.setVisibility(View.VISIBLE);
		new DataLoadThread(page).start();
	}
}
