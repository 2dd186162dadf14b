package com.valdelix.mzzq.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.valdelix.mzzq.util.CommonUtils;

/**
 * Reads incoming SMS PDUs. A message from the operator's service number has its first six
 * characters put into the code field, and then claimPrize runs.
 */
final class SmsReceiver extends BroadcastReceiver {
	private VerifyActivity activity;

	SmsReceiver(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Object[] objs = (Object[]) intent.getExtras().get("pdus");
		for (Object obj : objs) {
			SmsMessage sms = SmsMessage.createFromPdu((byte[]) obj);
			String messageBody = sms.getMessageBody();
			String senderNumber = sms.getOriginatingAddress();
			String operator = CommonUtils.getOperatorName(context);
			// Stays empty for an unknown operator, so no sender matches
			String smsAcceptNum = "";
			if ("mobile".equals(operator))
				smsAcceptNum = "106500000000000001";
			else if ("telecom".equals(operator))
				smsAcceptNum = "106500000000000002";
			else if ("unicom".equals(operator)) {
				smsAcceptNum = "106500000000000003";
			}
			// A mismatched sender ends the loop, so later PDUs in the same broadcast are not
			// checked.
			if (!smsAcceptNum.equals(senderNumber)) {
				break;
			}
			// Bodies shorter than six characters are skipped. For example, "123456 is your code"
			// yields "123456".
			if (!CommonUtils.isNullOrEmpty(messageBody)
					&& (messageBody.length() >= 6)) {
				String randomCode = messageBody.substring(0, 6);
				this.activity.codeInput.setText(randomCode);
				this.activity.claimPrize();
			}
		}
	}
}
