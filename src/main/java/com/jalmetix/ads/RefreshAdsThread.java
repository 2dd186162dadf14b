/*
 * Thread that runs SplashTabs.loadCachedMenus on the splashTabs reached through the owner's
 * parent.
 */
package com.jalmetix.ads;

final class RefreshAdsThread extends Thread {

    private AdRefreshOwner host;

    RefreshAdsThread(AdRefreshOwner host) {
        super();
        this.host = host;
    }

    public final void run() {
        SplashTabs tabs = this.host.parent.splashTabs;

        SplashTabs.loadCachedMenus(tabs);
    }
}
