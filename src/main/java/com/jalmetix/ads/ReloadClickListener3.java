/*
 * Forwards a click on its view to DownloadTask.openComment for the DownloadTask given at
 * construction.
 */
package com.jalmetix.ads;

import android.view.View;

final class ReloadClickListener3 implements View.OnClickListener {
	
	private DownloadTask dialog;
	
	ReloadClickListener3(DownloadTask dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		DownloadTask.openComment(this.dialog);
	}
}
