// Stand-in for the Sina Weibo SDK's log (com.sina.weibo.sdk.c.a_2).
package com.sina.weibo.sdk.c;

import android.util.Log;

public final class a_2 {

	public static void a(String tag, String message) {
		Log.d(tag, message);
	}

	public static void c(String tag, String message) {
		Log.e(tag, message);
	}
}
