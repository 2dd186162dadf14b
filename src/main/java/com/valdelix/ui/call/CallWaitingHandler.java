/*
 * Turns the waiting activity's message codes into UI actions. Code 2 offers binding the phone
 * number and code 8 offers recharging; both dialogs are registered through bindCancelDialog before
 * they are shown. Codes 1000 and 1002 hide the progress dialog and show an error, and code 1001
 * either starts the call or hides the progress dialog.
 */
package com.valdelix.ui.call;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.util.CommonUtils;

final class CallWaitingHandler extends Handler {
	final CallWaitingActivity activity;

	CallWaitingHandler(CallWaitingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 2) {
			MessageDialog dialog = new MessageDialog(activity);
			dialog.setTitle("您需要绑定本机的手机号码,才能打电话");
			dialog.setSecondaryButton("绑定", new BindMemberClickListener(this, dialog));
			dialog.setPrimaryButton("取消", new CancelDialogClickListener(this, dialog));
			activity.bindCancelDialog(dialog);
			dialog.show();
		} else if (msg.what == 8) {
			MessageDialog dialog = new MessageDialog(activity);
			dialog.setTitle("噢，您的淘币不足，快递充值淘币吧。");
			dialog.setSecondaryButton("立即充值", new RechargeClickListener(this, dialog));
			dialog.setPrimaryButton("我知道了", new ConfirmFinishClickListener(this, dialog));
			activity.bindCancelDialog(dialog);
			dialog.show();
		} else if (msg.what == 1000) {
			activity.hideProgressDialog();
			// Error text is chosen in this order: msg.obj as a string, then a non-empty moreMsg
			// from the data bundle, else a generic retry message.
			if (msg.obj != null) {
				activity.showErrorMessage(msg.obj.toString());
			} else {
				Bundle bd = msg.getData();
				if (bd != null) {
					String moreMsg = bd.getString("moreMsg");
					String startNumer = "CallWaitingActivity------------------>" + moreMsg;
					if (!CommonUtils.isNullOrEmpty(moreMsg)) {
						activity.showErrorMessage(moreMsg);
					} else {
						activity.showErrorMessage("请求失败，请重试!");
					}
				} else {
					activity.showErrorMessage("请求失败，请重试!");
				}
			}
		} else if (msg.what == 1001) {
			// An arg1 of 0 starts the call; any other value only closes the progress dialog and
			// shows no message.
			if (msg.arg1 == 0) {
				activity.startCall();
			} else {
				activity.hideProgressDialog();
			}
		} else if (msg.what == 1002) {
			activity.hideProgressDialog();
			activity.showErrorMessage("请求失败，请重试!");
		}
	}
}
