/*
 * Runnable that calls resume on the given controller's collector when it runs.
 */
package com.jalmetix.ads;

final class InitRunnable implements Runnable {
    private ItemListController presenter;
    
    InitRunnable(final ItemListController presenter) {
        super();
        this.presenter = presenter;
    }
    
    public final void run() {
        this.presenter.collector.resume();
    }
}
