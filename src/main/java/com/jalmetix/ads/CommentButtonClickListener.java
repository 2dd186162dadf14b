package com.jalmetix.ads;

import android.view.View;

final class CommentButtonClickListener implements View.OnClickListener {
	
	private PushDetailView owner = null;
	
	CommentButtonClickListener(PushDetailView paramPushDetailView) {
		this.owner = paramPushDetailView;
	}
	
	@Override
	public final void onClick(View view)
    {
	  // Opens the comment form when the ad's app is installed.
	  PushDetailView.openCommentIfInstalled(owner);
    }
	
}
