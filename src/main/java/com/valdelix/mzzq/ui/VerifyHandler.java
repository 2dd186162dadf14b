package com.valdelix.mzzq.ui;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.util.UiTools;

/**
 * Message codes: 0 means the code was sent and the countdown starts, 1 means sending failed, 10 is
 * one countdown tick.
 */
final class VerifyHandler extends Handler {
	private VerifyActivity activity;

	VerifyHandler(VerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 0:
			UiTools.showToast(this.activity, "短信验证码发送成功");
			// Ticks start at once and repeat every 1000 ms.
			if (this.activity.countdownTimer != null)
				this.activity.countdownTimer.schedule(
						this.activity.countdownTask, 0L, 1000L);
			return;
		case 1:
			if (this.activity.countdownTimer != null)
				this.activity.countdownTimer.cancel();
			// On failure the button is enabled again for a retry. Text passed in obj replaces the
			// default toast.
			this.activity.sendCodeButton.setEnabled(true);
			if (paramMessage.obj != null)
				UiTools.showToast(this.activity, paramMessage.obj.toString());
			else
				UiTools.showToast(this.activity, "验证码发送失败，请重新发送");
			return;
		case 10:
			// At zero or below the timer stops and the button shows the retry label. Otherwise it
			// shows the seconds left.
			if (this.activity.secondsLeft <= 0) {
				if (this.activity.countdownTimer != null)
					this.activity.countdownTimer.cancel();
				this.activity.sendCodeButton.setEnabled(true);
				this.activity.sendCodeButton.setText("点击重新获取");
				return;
			}
			this.activity.sendCodeButton.setText(this.activity.secondsLeft
					+ " 秒后，重新获取");
			return;
		}
	}
}
