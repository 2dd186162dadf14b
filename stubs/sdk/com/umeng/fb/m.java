// Stand-in for the Umeng feedback agent (com.umeng.fb.m). No feedback service is reached here:
// the sync finds no replies, and the feedback screen it opens is the app's own SuggestionActivity.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class m {

	private static final String FEEDBACK_SCREEN = "com.valdelix.mzzq.ui.setting.SuggestionActivity";

	private final Context context;

	public m(Context context) {
		this.context = context;
	}

	/** Syncs the feedback replies: there is no feedback service here, so there are none. */
	public void b() {
	}

	/** Opens the feedback screen. */
	public void e() {
		Intent intent = new Intent();
		intent.setClassName(context, FEEDBACK_SCREEN);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
