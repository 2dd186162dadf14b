// Stand-in for the QQ SDK's entry (com.tencent.tauth.d). No QQ client runs here. A share without
// a target address, or with QQ's package unknown to the package manager, answers onError; with QQ
// installed (a test installs it), the QQ user's answer comes back: that user cancels unless a test
// sets userAnswer. The listener is answered on the UI thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

public final class d {

	private static final String QQ_PACKAGE = "com.tencent.mobileqq";

	/** The QQ user's answer to a sent share: null, cancelled. Only a test sets a response, which completes it. */
	public static JSONObject userAnswer = null;

	private final Context context;

	private d(Context context) {
		this.context = context;
	}

	public static d a(String appId, Context context) {
		return new d(context);
	}

	/** Shares to QQ. */
	public void a(Activity activity, Bundle params, final c listener) {
		final f error;
		String targetUrl = params.getString("targetUrl");
		if (targetUrl == null || targetUrl.length() == 0) {
			error = new f(-1, "no targetUrl");
		} else if (!installed()) {
			error = new f(-2, "QQ is not installed");
		} else {
			error = null;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (error != null) {
					listener.onError(error);
				} else if (userAnswer == null) {
					listener.onCancel();
				} else {
					listener.onComplete(userAnswer);
				}
			}
		});
	}

	private boolean installed() {
		try {
			context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
