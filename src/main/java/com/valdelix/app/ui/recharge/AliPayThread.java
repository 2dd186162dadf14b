/*
 * Runs the blocking AliPay pay call for a signed order string off the UI thread, then posts the
 * returned result string to the owner activity's handler as message code 1.
 */
package com.valdelix.app.ui.recharge;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class AliPayThread extends Thread {
	private PrepaidTypeHandler owner;
	private String msg;

	AliPayThread(PrepaidTypeHandler h, String m) {
		owner = h;
		msg = m;
	}

	@Override
	public void run() {
		// 构造AliPay 对象
		AliPay alipay = new AliPay(owner.activity, owner.activity.handler);
		// 调用支付接口
		String result = alipay.pay(msg);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		owner.activity.handler.sendMessage(msg);

	}

}
