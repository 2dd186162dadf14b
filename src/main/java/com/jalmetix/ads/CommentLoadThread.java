/*
 * Background thread that calls PushDetailView.loadFirstPage for the view held by its
 * CommentLoadTask.
 */
package com.jalmetix.ads;

final class CommentLoadThread extends Thread {
	
	private CommentLoadTask runnable;
		
	CommentLoadThread(CommentLoadTask runnable) {
		this.runnable = runnable;
	}
	
	@Override
	public void run() {
		PushDetailView.loadFirstPage(this.runnable.commentView);
	}
}
