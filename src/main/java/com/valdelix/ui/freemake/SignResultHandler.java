/*
 * Reports a sign-in result. For what 0 it opens a CallDialog with the message, or 签到成功 by default,
 * and gives its confirm and close actions listeners that hold this handler and the dialog. Any
 * other code shows a toast, which defaults to 签到失败.
 */
package com.valdelix.ui.freemake;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.util.UiTools;

/**
 * Shows the result of signing in.
 */
final class SignResultHandler extends Handler {
	private MakeCoinActivity activity;

	/**
	 * Instantiates a new sign result handler.
	 */
	SignResultHandler(MakeCoinActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		Object obj = msg.obj;
		switch (msg.what) {
		case 0:
			final CallDialog dialog = new CallDialog(activity.context);
			dialog.setMessage(obj == null ? "签到成功" : obj.toString());
			dialog.setConfirmButton("好的", new ListFragment(this, dialog));
			dialog.setCloseListener(new SignDialogCloseListener(this, dialog));
			dialog.show();
			break;
		default:
			UiTools.showToast(activity.context, obj == null ? "签到失败" : obj.toString());
			break;
		}
	}
}
