/*
 * Main-thread handler for the prepaid screen: code 2 resets an elapsed-seconds counter, code 50
 * shows that counter in the progress dialog and then increments it, and code 21 closes the dialog
 * and shows the error text.
 */
package com.valdelix.app.ui.recharge;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.util.UiTools;

final class PrepaidHandler extends Handler {
	private int elapsed = 0;
	private PrepaidActivity activity;

	PrepaidHandler(PrepaidActivity activity) {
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
			break;
		case 21:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			UiTools.showAlert(activity, msg.obj.toString());
			break;
		case 50:
			if (activity.progressDialog != null) {
				String message = "正在充值中(" + elapsed++ + "秒)...";
				activity.progressDialog.setMessage(message);
			}
			break;
		}
	}

}
