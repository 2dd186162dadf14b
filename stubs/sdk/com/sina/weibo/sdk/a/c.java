// Stand-in for the Sina Weibo SDK's "download now" button of the "Weibo not installed" dialog
// (com.sina.weibo.sdk.a.c): it opens the Weibo client's page in the app market.
package com.sina.weibo.sdk.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class c implements DialogInterface.OnClickListener {

	private final Activity a;

	c(Activity activity) {
		this.a = activity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		try {
			a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sina.weibo")));
		} catch (ActivityNotFoundException e) {
		}
	}
}
