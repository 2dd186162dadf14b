// Stand-in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent): page statistics.
// It hands on to com.umeng.a.b_2, the same agent under its other name.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.a.b_2;

public final class MobclickAgent {

	public static void onPause(Context context) {
		b_2.a(context);
	}

	public static void onResume(Context context) {
		b_2.b(context);
	}
}
