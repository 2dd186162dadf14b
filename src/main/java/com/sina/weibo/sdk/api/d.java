/*
 * Base response: a(Bundle) reads the error code into a, the error text into b, the transaction
 * into inherited c and the caller package.
 */
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public abstract class d extends h {
	public int a;
	public String b;
	private String d;

	public void a(Bundle bundle) {
		a = bundle.getInt("_weibo_resp_errcode");
		b = bundle.getString("_weibo_resp_errstr");
		c = bundle.getString("_weibo_transaction");
		d = bundle.getString("_weibo_appPackage");
	}
}
