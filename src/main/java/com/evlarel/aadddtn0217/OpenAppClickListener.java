/*
 * Dialog button handler that launches the app with the stored package name through its launcher
 * intent, or shows a short failure toast.
 */
package com.evlarel.aadddtn0217;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class OpenAppClickListener implements
		android.content.DialogInterface.OnClickListener {
	private final String packageName;
	private AdsOffersDialog dialog;

	OpenAppClickListener(AdsOffersDialog ad, String str) {
		dialog = ad;
		packageName = str;
	}

	public final void onClick(DialogInterface dialog,
			int i) {
		Intent localIntent = new Intent();
		localIntent = this.dialog.webView.context.getPackageManager()
				.getLaunchIntentForPackage(packageName);
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity.
		if (localIntent == null) {
			Toast.makeText(this.dialog.webView.context, "无法打开！", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		this.dialog.webView.context.startActivity(localIntent);
	}
}
