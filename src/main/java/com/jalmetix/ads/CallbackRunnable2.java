/*
 * Runnable that, when run, passes the stored AdRequestConfig to the shared
 * DownloadRegistry.callback.
 */
package com.jalmetix.ads;

final class CallbackRunnable2 implements Runnable {
    private DownloadProgressHandler3 holder;
    private AdRequestConfig item;

    CallbackRunnable2(DownloadProgressHandler3 handler, AdRequestConfig config) {
        this.holder = handler;
        this.item = config;
    }

    public final void run() {
        // 监听是否有回调
        if (DownloadRegistry.callback != null) {
            DownloadRegistry.callback.onResult(item);// 公共回调接口监听
        }
    }
}
