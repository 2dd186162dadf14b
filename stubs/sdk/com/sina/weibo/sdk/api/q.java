// Stand-in for the Sina Weibo SDK's share API (com.sina.weibo.sdk.api.q). No Weibo client runs
// here. Without the client's package (see o) a send shows the SDK's "Weibo not installed" dialog.
// With it, the request goes to the client as an intent, and the Weibo user's answer comes back to
// the sending activity as a new intent, which a(Intent, p) reads. That user cancels unless a test
// sets userAnswer.
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class q {

	private static final String WEIBO_PACKAGE = "com.sina.weibo";

	/** The code of the Weibo user's answer to a sent message: 0 done, 1 cancelled (the default),
	 *  2 failed. Only a test sets another. */
	public static int userAnswer = 1;

	private final Context context;

	public q(Context context, String appKey) {
		this.context = context;
	}

	/** Registers the app with the Weibo client; false when no client is installed. */
	public boolean a() {
		return o.a(context, WEIBO_PACKAGE) != null;
	}

	/** Hands a response that the Weibo client sent to the handler; false when the intent holds none. */
	public boolean a(Intent intent, p handler) {
		Bundle extras = intent == null ? null : intent.getExtras();
		if (extras == null || !extras.containsKey("_weibo_resp_errcode")) {
			return false;
		}
		handler.a(new e(extras));
		return true;
	}

	/** Sends a request to the Weibo client. */
	public boolean a(Activity activity, h request) {
		if (o.a(activity, WEIBO_PACKAGE) == null) {
			com.sina.weibo.sdk.a.d.a(activity, (t) null);
			return false;
		}
		if (!request.a(activity, new n(WEIBO_PACKAGE)) || !(request instanceof j)) {
			return false;
		}
		Bundle message = new Bundle();
		((j) request).a(message);
		try {
			activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).putExtras(message));
		} catch (ActivityNotFoundException e) {
			return false;
		}
		Bundle answer = new Bundle();
		answer.putInt("_weibo_resp_errcode", userAnswer);
		answer.putString("_weibo_transaction", request.c);
		answer.putString("_weibo_appPackage", WEIBO_PACKAGE);
		activity.startActivity(new Intent(activity, activity.getClass())
				.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtras(answer));
		return true;
	}
}
