/*
 * Main-thread handler that drives the AliPay payment flow for the payment type screen. Code 20
 * carries the signed order string from OrderRequestRunnable and starts AliPayThread, code 1
 * carries the AliPay result back, and code 21 shows an error. Any other code shows an
 * elapsed-seconds counter in the progress dialog.
 */
package com.valdelix.app.ui.recharge;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.alipay.AlipayResult;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

final class PrepaidTypeHandler extends Handler {
	/**
	 * Package-visible so that AliPayThread can reach the activity and its handler.
	 */
	final PrepaidTypeActivity activity;
	private int elapsed = 0;

	PrepaidTypeHandler(PrepaidTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			elapsed = 0;
			break;
		case 20:
			msg.obj.toString();
			String result = msg.obj.toString();
			new AliPayThread(this, result).start();
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				PrepaidTypeActivity.clearProgressDialog(activity);
			}
			break;
		case 1:
			// 支付宝子线程返回的消息,
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				PrepaidTypeActivity.clearProgressDialog(activity);
			}
			String resultInfo = msg.obj.toString();
			String memo = "memo=";
			try {
				// Skips one delimiter after memo= and one before ;result=. For example, in
				// memo={abc};result= the start is 0+1+5=6 and the end is 10-1=9, which yields abc.
				// If the markers are malformed and substring throws, the catch shows whatever memo
				// holds.
				memo = resultInfo.substring(resultInfo.indexOf("memo=") + 1 + "memo=".length(), resultInfo.indexOf(";result=") - 1);
				if (CommonUtils.isNullOrEmpty(memo)) {
					memo = "支付失败,请重试！";
				}
				AlipayResult aliResult = new AlipayResult(resultInfo);
				if (aliResult.isSuccess()) {
					PrepaidTypeActivity.handleOrderResult(activity, "OK");
				} else {
					UiTools.showAlert(activity, memo);
				}
			} catch (Exception ec) {
				ec.printStackTrace();
				UiTools.showAlert(activity, memo);
			}
			break;
		case 21:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				PrepaidTypeActivity.clearProgressDialog(activity);
			}
			UiTools.showAlert(activity, msg.obj.toString());
			break;
		default:
			if (activity.progressDialog != null) {
				String message = "正在充值中(" + elapsed++ + "秒)...";
				activity.progressDialog.setMessage(message);
			}
			break;
		}

	}

}
