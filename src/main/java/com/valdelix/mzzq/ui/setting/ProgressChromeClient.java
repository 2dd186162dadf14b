/*
 * Watches page-load progress in WebActivity's WebView and cancels the activity's loading dialog
 * once progress reaches 100, ignoring every earlier value.
 */
package com.valdelix.mzzq.ui.setting;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	private WebActivity activity;
	ProgressChromeClient(WebActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public final void onProgressChanged(WebView view, int newProgress) {
		String progressMessage = "progress-------------->"+newProgress;
        // hide the loading dialog once the page has fully loaded
        if(newProgress == 100) {
            // loadingDialog must already exist, and WebActivity creates it before it registers
            // this client.
            activity.loadingDialog.cancel();
        } 
    }
}
