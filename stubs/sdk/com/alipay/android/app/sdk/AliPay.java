// Stand-in for the Alipay SDK's payment call (com.alipay.android.app.sdk.AliPay). Billing is not
// rebuilt: no cashier runs here, and pay answers that the user cancelled, so the order stays unpaid.
// Only a test's own call to confirmNextPayment() makes the next pay answer that the user paid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public final class AliPay {

	private static boolean confirmNext;

	public AliPay(Activity activity, Handler handler) {
	}

	/** For tests only: the user confirms the next payment. */
	public static synchronized void confirmNextPayment() {
		confirmNext = true;
	}

	/** Pays the signed order; blocks until the cashier answers. */
	public String pay(String orderInfo) {
		boolean paid;
		synchronized (AliPay.class) {
			paid = confirmNext;
			confirmNext = false;
		}
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户取消了支付};result={}";
	}
}
