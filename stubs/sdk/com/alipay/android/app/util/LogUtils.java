// Stand-in for the Alipay SDK's log (com.alipay.android.app.util.LogUtils).
package com.alipay.android.app.util;

import android.util.Log;

public final class LogUtils {

	public static void d(String message) {
		Log.d("Alipay", message);
	}
}
