package com.jalmetix.ads;

import android.view.View;

/** The result list's download button: opens the download manager (page "25"). */
final class DownloadClickListener3 implements View.OnClickListener {
	private SearchResultsView owner;

	DownloadClickListener3(SearchResultsView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		PushUtils.openAdActivity(owner.activity, "25");
	}
}
