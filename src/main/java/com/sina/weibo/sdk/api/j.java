/*
 * Request base that writes command type 1 and transaction id c into a bundle.
 */
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public abstract class j extends h {

	public void a(Bundle bundle) {
		bundle.putInt("_weibo_command_type", 1);
		bundle.putString("_weibo_transaction", c);
	}
}
