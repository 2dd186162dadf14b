/*
 * When run, starts a new CommentLoadThread so the first comment page loads off the posting thread.
 */
package com.jalmetix.ads;

final class CommentLoadTask implements Runnable {
    
    final PushDetailView commentView;
    
    CommentLoadTask(PushDetailView commentView) {
        this.commentView = commentView;
    }
    
    @Override
    public void run() {
        new CommentLoadThread(this).start();
    }
}
