/*
 * Background thread that calls ItemListController.loadFirstData for the controller held by the
 * DelayedReloadRunnable that started it.
 */
package com.jalmetix.ads;

final class DelayedReloadThread extends Thread
{
    private DelayedReloadRunnable runnable;
    
    DelayedReloadThread(final DelayedReloadRunnable runnable) {
        super();
        this.runnable = runnable;
    }
    
    public final void run() {
        ItemListController.loadFirstData(this.runnable.presenter);
    }
}
