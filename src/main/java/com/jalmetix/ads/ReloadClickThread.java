/*
 * Background thread that calls ItemListController.loadFirstData for the controller of the
 * ReloadClickListener that started it.
 */
package com.jalmetix.ads;

final class ReloadClickThread extends Thread {
    private ReloadClickListener listener;

    ReloadClickThread(final ReloadClickListener listener) {
        super();
        this.listener = listener;
    }

    public final void run() {
        ItemListController.loadFirstData(this.listener.presenter);
    }
}
