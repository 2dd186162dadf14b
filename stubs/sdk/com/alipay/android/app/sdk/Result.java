// Stand-in for the Alipay SDK's result holder (com.alipay.android.app.sdk.Result): keeps the result
// code that the web cashier page reports.
package com.alipay.android.app.sdk;

public final class Result {

	private static String wapResult;

	public static void setWapResult(String result) {
		wapResult = result;
	}
}
