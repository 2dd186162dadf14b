/*
 * Background thread that runs ItemListController.loadFirstData for the controller held by the
 * NetworkClickListener that started it.
 */
package com.jalmetix.ads;

final class ReloadThread extends Thread {
    private NetworkClickListener clickListener;
    
    ReloadThread(final NetworkClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }
    
    public final void run() {
        ItemListController.loadFirstData(this.clickListener.presenter);
    }
}
