/*
 * When run, starts a new PendingDownloadThread, so the registry scan runs off the thread that
 * posted this runnable.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADDetailActivity;

/**
 * 启动待处理项检查线程
 */
public final class DetailStartRunnable implements Runnable {
    private JZADDetailActivity activity;

    public DetailStartRunnable(JZADDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        new PendingDownloadThread(this).start();
    }
}
