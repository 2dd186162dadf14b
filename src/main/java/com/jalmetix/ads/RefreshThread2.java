/*
 * Thread that calls refresh on its PushDetailView, so that work runs off the calling thread.
 */
package com.jalmetix.ads;

final class RefreshThread2 extends Thread {
    private PushDetailView detailView;

    RefreshThread2(PushDetailView detailView) {
        this.detailView = detailView;
    }

    public final void run() {
        detailView.refresh();
    }
}
