/*
 * Dialog button handler that calls finish on the owning AdsOffersDialog's web view.
 */
package com.evlarel.aadddtn0217;

import android.content.DialogInterface;

final class FinishClickListener implements
		android.content.DialogInterface.OnClickListener {
	private AdsOffersDialog dialog;

	FinishClickListener(AdsOffersDialog ad) {
		dialog = ad;
	}

	public final void onClick(DialogInterface dialog, int i) {
		// this.dialog is the AdsOffersDialog field, not the DialogInterface parameter, which has
		// the same name.
		this.dialog.webView.finish();
	}
}
