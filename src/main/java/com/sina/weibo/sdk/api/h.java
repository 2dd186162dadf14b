/*
 * Base of requests and responses: c holds the transaction id, and subclasses supply the validity
 * check.
 */
package com.sina.weibo.sdk.api;

import android.content.Context;

public abstract class h {
	public String c;
	abstract boolean a(Context context, n versionChecker);
}
