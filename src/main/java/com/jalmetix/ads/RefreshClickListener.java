/*
 * On click, calls toggleContent on its DownloadTask with the task's activity, content text,
 * control text and control image.
 */
package com.jalmetix.ads;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	
	private DownloadTask owner;
	
	RefreshClickListener(DownloadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		this.owner.toggleContent(this.owner.activity, this.owner.contentText, this.owner.contentControlText, this.owner.contentControlImage);
	}
}
