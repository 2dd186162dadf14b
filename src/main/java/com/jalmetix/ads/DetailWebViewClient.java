/*
 * WebView client that keeps every link in the same WebView: shouldOverrideUrlLoading loads the URL
 * itself and returns true, so no other app opens it, while the page start and finish hooks just
 * call the base class.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {

	private PushDialogHost host = null;

	DetailWebViewClient(PushDialogHost paramPushDialogHost) {
		this.host = paramPushDialogHost;
	}

	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public final void onPageStarted(WebView view, String url, Bitmap bmp) {
		super.onPageStarted(view, url, bmp);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
        return true;
	}

}
