/*
 * Dialog button handler that counts a retry on the dialog's web view and then reloads it.
 */
package com.evlarel.aadddtn0217;

import android.content.DialogInterface;

final class RetryClickListener implements
		android.content.DialogInterface.OnClickListener {
	private AdsOffersDialog dialog;

	RetryClickListener(AdsOffersDialog ad) {
		dialog = ad;
	}

	public final void onClick(DialogInterface dialog, int i) {
		AdsOffersWebView adsWebView;
		adsWebView = this.dialog.webView;
		// The count is raised before reload, so code that reads retryCount during the reload sees
		// the new value.
		adsWebView.retryCount = adsWebView.retryCount + 1;
		this.dialog.webView.reload();
	}
}
