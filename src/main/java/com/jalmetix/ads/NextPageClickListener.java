/*
 * Forwards a click on its view to DownloadTask.openReCommentIfInstalled for the DownloadTask given
 * at construction.
 */
package com.jalmetix.ads;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
	
	private DownloadTask dialog;
	
	NextPageClickListener(DownloadTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		DownloadTask.openReCommentIfInstalled(this.dialog);
	}

}
