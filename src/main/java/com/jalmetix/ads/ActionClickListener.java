/*
 * Forwards a click on its view to DownloadTask.shareApp for the DownloadTask given at
 * construction.
 */
package com.jalmetix.ads;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	
	private DownloadTask owner;
	
	ActionClickListener(DownloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		DownloadTask.shareApp(this.owner);
	}

}
