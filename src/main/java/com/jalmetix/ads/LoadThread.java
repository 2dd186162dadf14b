/*
 * Thread that calls the loading view's `loadData` off the UI thread, reaching that view through
 * the retry listener.
 */
package com.jalmetix.ads;

// 加载广告的线程.
final class LoadThread extends Thread {
    private NetworkRetryClickListener owner;
    LoadThread(NetworkRetryClickListener owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        AdLoadingView page = owner.owner;
        page.loadData();
    }
}
