/*
 * Runnable that hides the tip layout of the given SplashTabs when run.
 */
package com.jalmetix.ads;

import android.view.View;

final class HideProgressRunnable implements Runnable {

    private SplashTabs host;

    HideProgressRunnable(SplashTabs host) {
        this.host = host;
    }

    public final void run() {
        this.host.tipLayout.setVisibility(View.GONE);
    }
}
