/*
 * Thread that runs SplashTabs.loadMenusFromServer for the owner's splashTabs, off the calling
 * thread.
 */
package com.jalmetix.ads;

final class LoadAdsThread extends Thread {

    private AdLoadOwner host;

    LoadAdsThread(AdLoadOwner host) {
        super();
        this.host = host;
    }

    public final void run() {
        SplashTabs.loadMenusFromServer(this.host.splashTabs);
    }
}
