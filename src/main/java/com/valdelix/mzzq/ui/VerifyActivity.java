package com.valdelix.mzzq.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valdelix.app.MyApplication;
import com.valdelix.app.R;
import com.valdelix.app.net.background.RegisterRewardTask;
import com.valdelix.app.net.background.RequestCodeTask;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sign-up by phone: "send" asks the server for an SMS code (RequestCodeTask) and counts down to
 * the next try; the code, typed or read from the SMS (SmsReceiver), claims the reward
 * (RegisterRewardTask). Once the user is saved and the reward dialog is closed, the main screen
 * opens.
 */
public class VerifyActivity extends Activity implements View.OnClickListener {
	EditText codeInput;
	Button sendCodeButton;
	Timer countdownTimer;
	TimerTask countdownTask;
	int secondsLeft;
	Handler handler = new VerifyHandler(this);
	private EditText phoneInput;
	private SmsReceiver smsReceiver;

	final void claimPrize() {
		String phone = phoneInput.getText().toString();
		String code = codeInput.getText().toString();
		if (phone.length() != 11 || CommonUtils.isEmpty(code)) {
			UiTools.showToast(this, "请输入手机号码和验证码");
			return;
		}
		new RegisterRewardTask(this, phone, code, "正在领取").execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_send_code:
			String phone = phoneInput.getText().toString();
			if (phone.length() != 11 || !phone.startsWith("1")) {
				UiTools.showToast(this, "请输入11位的手机号码");
				break;
			}
			sendCodeButton.setEnabled(false);
			// a TimerTask runs once: each send gets a new timer and task
			secondsLeft = 60;
			countdownTimer = new Timer(true);
			countdownTask = new CountdownTask(this);
			new RequestCodeTask(this, handler).execute(new String[] { phone });
			break;
		case R.id.verify_claim:
			claimPrize();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setTitle("还没有领取淘币，确定离开吗？");
			dialog.setPrimaryButton("离开", new DismissFinishClickListener(this, dialog));
			dialog.setSecondaryButton("继续领取", new DismissClickListener(this, dialog));
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The focus comes back when the reward dialog closes.
		if (hasFocus && UserManager.loadUser(this) != null) {
			UiTools.launchActivityAndFinish(this, MainActivity.class, null, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.verify_activity);
		phoneInput = (EditText) findViewById(R.id.verify_phone);
		codeInput = (EditText) findViewById(R.id.verify_code);
		sendCodeButton = (Button) findViewById(R.id.verify_send_code);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.verify_claim).setOnClickListener(this);
		smsReceiver = new SmsReceiver(this);
		registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		MyApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.removeActivity(this);
		unregisterReceiver(smsReceiver);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}
}
