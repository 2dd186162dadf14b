// Stand-in for the Sina Weibo SDK's factory (com.sina.weibo.sdk.a_2).
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.q;

public final class a_2 {

	/** The share API for the app key. */
	public static q a(Context context, String appKey) {
		return new q(context, appKey);
	}
}
