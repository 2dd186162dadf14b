/*
 * Starts a DelayedReloadThread, so ItemListController.loadFirstData runs off the calling thread
 * for the held controller.
 */
package com.jalmetix.ads;

final class DelayedReloadRunnable implements Runnable
{
    final ItemListController presenter;
    
    DelayedReloadRunnable(final ItemListController presenter) {
        this.presenter = presenter;
    }
    
    public final void run() {
        new DelayedReloadThread(this).start();
    }
}
